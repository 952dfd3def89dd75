/*
 * Shows a splash image that fades in, holds, fades out and then switches to the menu with a
 * background offset of 0. show() loads the texture, and resize() builds the image and its actions.
 * resize() clears the stage first, so any resize restarts the sequence.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class SplashScreen extends AbstractScreen{

	private static final float SPLASH_DELAY_IN_SECONDS = 2.0f;
	private Texture splashTexture;
	private TextureRegion splashTextureRegion;
	
	public SplashScreen(Apple_Invaders game) {
		super(game);	
	}
	
	@Override
	public void show() {
		splashTexture = new Texture(Gdx.files.internal("boot_square.gif"));
		splashTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);	
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);	
		
		stage.clear();
		
		//Create Splash Texture
		TextureRegion splashRegion = new TextureRegion(splashTexture, 0, 0, 800, 480);
		// The image shows the 800 by 480 top-left region of the texture, starts fully transparent
		// and is centred on the stage.
		Image splashImage = new Image(splashRegion);
		splashImage.setWidth(800);
		splashImage.setHeight(480);
		splashImage.getColor().a = 0f;
		splashImage.setPosition(
				(stage.getWidth()-splashImage.getWidth())/2, 
				(stage.getHeight()-splashImage.getHeight())/2);
		
		// Timeline: a 0.75 s fade-in, a 2 s delay, a 0.75 s fade-out, and then the final action
		// runs after about 3.5 s and returns true to finish.
		splashImage.addAction(Actions.sequence(Actions.fadeIn(0.75f), 
									   Actions.delay(SPLASH_DELAY_IN_SECONDS, Actions.fadeOut(0.75f)), 
									   new Action(){
												@Override
												public boolean act(float delta) {	
													game.setScreen(new MenuScreen(game, 0f));		
													return true;
												}	
										  }
									   )
		);
		
		stage.addActor(splashImage);
	
	}

	@Override
	public void dispose() {
		super.dispose();
		splashTexture.dispose();
	}
	
}
