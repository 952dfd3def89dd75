/*
 * Shows the options page, with one checkbox for accelerometer steering and one for sound, over the
 * background offset the previous screen passed in. Touching a checkbox writes its new state into
 * the matching game flag. hide() saves both flags through the settings file and frees the
 * background texture.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class OptionsScreen extends AbstractScreen{
	
	private Image image;
	private Group background_layer, foreground; 
	public float background_shift;
	private Texture background_texture;
	private Background background;
	/**
	 * Created in the constructor, so they exist before show(); both take the skin style named
	 * myCheckBoxStyle.
	 */
	private final CheckBox checkbox, checkbox_sound;

	OptionsScreenInputListener listener = new OptionsScreenInputListener(this);
	
	public OptionsScreen(Apple_Invaders game, float background_shift) {
		super(game);
		this.background_shift = background_shift;
		checkbox = new CheckBox("", game.skin.get("myCheckBoxStyle", CheckBox.CheckBoxStyle.class));
		checkbox_sound = new CheckBox("", game.skin.get("myCheckBoxStyle", CheckBox.CheckBoxStyle.class));
	}
	
	@Override
	public void resize(int width, int height) {
		stage.setViewport(800, 480, false); // Using fixed virtual size
		// Keeps the table centred on the fixed 800 by 480 virtual stage.
		table.setPosition(stage.getWidth()/2, stage.getHeight()/2);
	}

	@Override
	public void show() {
		
		super.show();
		// Catches the back key so the system does not handle it, and routes input to this screen's
		// listener.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(listener);
		background_layer = new Group();
		foreground = new Group();
		background_texture = new Texture(Gdx.files.internal("all2.png"));
		stage.addActor(background_layer);
		stage.addActor(foreground);
				
		Background background_actor = new Background(background_texture, 0);
		background_actor.setSize(background_texture.getWidth(), background_texture.getHeight());
		background_actor.setPosition(0, background_shift);
		background_layer.addActor(background_actor);
		
		table = new Table(game.getSkin());
		table.setFillParent(true);
		foreground.addActor(table);
		
		table.add(game.strings.getLocalString(game.OPTIONS)).spaceBottom(50).colspan(2);
		table.row();
		
		table.add(game.strings.getLocalString(game.USE_ACCELEROMETER)).spaceBottom(30);
		checkbox.addListener(new InputListener(){
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// The checkbox toggles after touchDown, so the new state is the inverse
				Gdx.app.log("test", "check accelerometer.checked: " + checkbox.isChecked());
				game.accelerometer=!checkbox.isChecked();
				return true;
			}
		});
		table.add(checkbox).spaceBottom(30).size(50, 50);
		// Set after the listener is added; this change in code does not go through touchDown, so
		// it only mirrors the stored flag.
		checkbox.setChecked(game.accelerometer);
		table.row();
		
		table.add(game.strings.getLocalString(game.SOUND)).spaceBottom(30);
		checkbox_sound.addListener(new InputListener(){
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("test", "check sound.checked: " + checkbox_sound.isChecked());
				// Same inversion as the accelerometer box: isChecked still holds the state from
				// before this touch.
				game.sound=!checkbox_sound.isChecked();
				return true;
			}
		});
		table.add(checkbox_sound).spaceBottom(30).size(50, 50);
		checkbox_sound.setChecked(game.sound);
		table.row();

	}
	
	@Override
	public void hide() {
		// Writes both flags to settings.txt on leaving the screen; toggling alone saves nothing
		// until the screen is hidden.
		game.setting.save();		
		background_texture.dispose();
	}
}
