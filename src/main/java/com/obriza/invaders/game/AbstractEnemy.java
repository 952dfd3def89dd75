/*
 * Base enemy actor meant for pooling: the constructor fixes its size from the texture, init
 * supplies the per-spawn game, speed, hitpoints and score, and reset clears hitpoints and score
 * when the pool takes it back.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

public class AbstractEnemy extends Actor implements Pool.Poolable {
	int hitpoints;
	public int scorePoints;
	Vector2 speed;
	GameScreen game;
	Texture texture;
	String detail;
	
	public AbstractEnemy(Texture texture)
	{
		setName("Enemy");
		this.texture = texture;
		setWidth(texture.getWidth());
		setHeight(texture.getHeight());
                
                detail = "";
		
	}
	
	public void init(GameScreen game, Vector2 speed, int hitpoints, int scorePoints)
	{
		this.game = game;
		this.speed = speed;
		this.hitpoints = hitpoints;
		this.scorePoints = scorePoints;
		
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		// Draws centred on the actor position, e.g. a 32 px texture at x 100 spans 84 to 116.
		batch.draw(texture, getX() - texture.getWidth() / 2, getY() - texture.getHeight() / 2);
		 
	}

	@Override
	public void reset() 
	{
		this.hitpoints = 0;
		this.scorePoints = 0;
	}
	

}
