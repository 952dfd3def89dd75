/*
 * Enemy apple that belongs to a horizontal line: it falls at speed.y, slides sideways by the entry
 * its counter selects in game.level.directions, and keeps left and right links to its neighbours.
 * Dropping below the screen removes it, unlinks it and returns it to LinePool.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class AppleInLine extends Enemy_Apple implements Pool.Poolable {
	/**
	 * Neighbours in the line, null at either end; remove splices them together.
	 */
	AppleInLine left;
	AppleInLine right;
        int direction;
        int counter;
		
	public AppleInLine(Texture tex) {
		super(tex);
                detail = "InLine";
		left = null;
		right = null;
	}
	
	public void init(GameScreen game, Vector2 speed, int hitpoints, int scorePoints, AppleInLine left, AppleInLine right, int counter) {
		super.init(game, speed, hitpoints, scorePoints);
        Gdx.app.log("test", "left == right == null : " + (this.left == null)  + " " + (this.right == null));
        
		this.left = left;
		this.right = right;
                
                this.direction = game.level.directions[counter ];
                this.counter = counter;
	}
	
        @Override
	public void act(float delta) {

		setY(getY() - speed.y * delta);
                // -32 lets the apple pass fully below the screen before it is freed.
                if (getY() < -32) {
			remove();
                    game.game.LinePool.free(this);
		}
                
                statetime += delta;
                
                // the whole line shares one direction entry, flipped at the screen edges
                if (game.level.directions[counter] == -1){
                    // Flips when the next step would bring the centre within half a width of the
                    // left edge; the right check mirrors this. Since any member can flip the slot,
                    // members acting later in the same frame already use the new sign.
                    if(!(getX() - speed.x * delta > getWidth()/2))
                    {
                        game.level.directions[counter] = 1;
                    }
                }
                if (game.level.directions[counter] == 1){
                    if(!(getX() + speed.x * delta < game.stage.getWidth() - getWidth()/2 ))
                    {
                        game.level.directions[counter] = -1;
                    }
                }
                setX(getX() + game.level.directions[counter] * delta * speed.x);
                   
	}
	
	private void changeDirection(int direction){
            this.direction = direction;
            if(direction == 1 && right != null) right.changeDirection(direction);
            if(direction == -1 && left != null) left.changeDirection(direction);
        }
	
        private void moveLeft(float delta){
            setX(getX() - speed.x * delta);
            if(right != null) right.moveLeft(delta);
                
        }
        private void moveRight(float delta){
            setX(getX() + speed.x * delta);
            if(left != null) left.moveRight(delta);
                
            
        }
	
	
	@Override 
	public boolean remove() {
		super.remove();		
	        if (left != null){
	        	if (right != null){
	        		left.right = right;
	        		right.left = left;
	        	}
	        	else{
	        		left.right = null;
	        	}
	        }
	        else {
	        	if (right != null){
	        		right.left = null;
	        	}			
	        }
	        	
            return true;
	}
    

	@Override
	public void reset() {
		super.reset();
		this.left = null;
		this.right = null;
                this.direction = 0;
	}

}
