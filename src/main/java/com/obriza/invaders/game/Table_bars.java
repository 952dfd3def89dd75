/*
 * Actor that draws its texture tinted grey, stretched to the actor's size and centred on its
 * position.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Table_bars extends Actor {
	Texture texture;
	
	public Table_bars(Texture texture){
		this.texture=texture;
	}
	
	@Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Grey, 180 of 255 in each channel
        batch.setColor(0.7058824f, 0.7058824f, 0.7058824f, 1f);
        
        // Subtracting half the size makes getX and getY the centre; a 100-wide bar at x 400 spans
        // 350 to 450.
        batch.draw(texture,getX()-getWidth()/2,getY()-getHeight()/2,getWidth(),getHeight());
        
        batch.setColor(1, 1, 1, 1f);
    }

}
