package com.obriza.invaders.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Moves its children as one block that shares a single direction.
 */
public class Apple_Classic_Group extends Group
{
	
	boolean down;
	
	Apple_Classic temp;
	
	int direction = 1;

	public Apple_Classic_Group()
	{
		setName("Enemy Group");
	}

	@Override
	public void act(float delta)
	{
		down = false;
		// First pass: any child about to cross an edge flips direction and flags a drop. Every
		// child must be an Apple_Classic.
		for(int i = 0; i < this.getChildren().size; i++)
		{
			temp = (Apple_Classic)this.getChildren().get(i);
			if(direction == -1)
			{
                            if(!(temp.getX() - temp.speed.x * delta > temp.getWidth()/2))
                            {
                               direction = 1;
                               down = true;
                            }
			}
                    
			if(direction == 1){
                            if(!(temp.getX() + temp.speed.x * delta < temp.game.stage.getWidth() - temp.getWidth()/2 ))
                            {
				direction = -1;
				down = true;
                            }
			}	
		}
		// Second pass runs after direction is settled, so all children step the same way. A drop
		// gives each child one second of descent. It walks a snapshot, because an apple that falls
		// out of the screen removes itself.
		Actor[] children = this.getChildren().begin();
		for (int i = 0, n = this.getChildren().size; i < n; i++)
		{
			children[i].act(delta);
			
			if(down) 
			{
				temp = (Apple_Classic)children[i];
				temp.move_down(delta);
			}
			
		}		
		this.getChildren().end();
	}
	
}
