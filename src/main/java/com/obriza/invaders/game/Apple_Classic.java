/*
 * Apple that marches in an Apple_Classic_Group formation: sideways it follows the group's shared
 * direction, and after move_down it descends at speed.y for one second instead. Below -32 it
 * removes itself and goes back to classicPool.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class Apple_Classic extends AppleInLine implements Pool.Poolable
{
	Apple_Classic_Group group;
	
	float down_timer = 0;

	public Apple_Classic(Texture tex)
	{
		super(tex);
		detail = "Classic";

	}
	
	@Override 
	public void init(GameScreen game, Vector2 speed, int hitpoints, int scorePoints, AppleInLine left, AppleInLine right, int direction)
	{
		// The group comes from the current parent, which is null until the apple is added; act
		// fetches it again in that case.
		this.group = (Apple_Classic_Group)this.getParent();
		this.down_timer = 0;
		this.statetime = 0;
		
		this.game = game;
		this.speed = speed;
		this.hitpoints = hitpoints;
		this.scorePoints = scorePoints;
	}
	
	@Override
	public void reset() {
		super.reset();
		this.down_timer = 0;
		this.group = null;
	}
	
	@Override
	public void act(float delta) {

		
		if(group == null) this.group = (Apple_Classic_Group)this.getParent();
		
		if(down_timer > 0)
                {
                    this.setY(getY() - speed.y * delta);
                    down_timer -= delta;
                }	
		else 
		{
		    this.setX(getX() + group.direction * delta * speed.x);
		}

		if (getY() < -32) 
		{
			remove();
                  	game.game.classicPool.free(this);
		}
                statetime += delta;
	}

	public void move_down(float delta)
	{
		// One second of descent, counted down by delta in act.
		this.down_timer = 1;
	}
}
