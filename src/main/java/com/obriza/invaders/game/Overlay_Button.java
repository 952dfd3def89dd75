/*
 * Actor that draws a texture at its own alpha and can fade it out: fade(t) lowers alpha by 1/t per
 * second, so fade(2) removes 0.5 of opacity each second.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Overlay_Button extends Actor {
	private float fade_speed;
	Texture texture;
	float alpha;
	public Overlay_Button(Texture texture){
		this.texture=texture;
		this.setWidth(texture.getWidth());
		this.setHeight(texture.getHeight());
		alpha=1f;
	}
	
	@Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.setColor(1, 1, 1, alpha);
        
        batch.draw(texture,getX(),getY());
        
        batch.setColor(1, 1, 1, 1);
    }
	
	@Override
    public void act (float delta) {
        // A step that would take alpha outside the 0 to 1 range is skipped, so alpha stops at its
        // last value inside that range.
        if(fade_speed!=0 && alpha-fade_speed*delta>=0 && alpha-fade_speed*delta<=1){
			alpha=Math.max(0, alpha-fade_speed*delta);
		}
        
    }
	
	public void fade(float time){
		this.fade_speed=(1/time);
	}
	

}
