/*
 * Turns keyboard and touch input into actions on the game screen's player and pause state. Arrow
 * keys move the player and space shoots. Each touch is mapped to stage coordinates and tested
 * against three zones: the top-right pause corner, a bottom-left movement pad split into left and
 * right halves, and a fire strip along the right edge. Shared fields remember which key or finger
 * started the current movement, so only its release stops the player.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;

public class MyInputProcessor implements InputProcessor{
    GameScreen game;
    /**
     * last_input is the latest arrow key pressed, last_speed is the direction last sent by touch
     * (-1, 0 or 1), and finger_index is the pointer that set it.
     */
    int last_input, last_speed, finger_index;
    Vector2 screen_coords, stage_coords;
    public MyInputProcessor(GameScreen game) {
        this.game=game;
        screen_coords=new Vector2();
        stage_coords=new Vector2();
        
      
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean handled = true;
        if(keycode == Input.Keys.LEFT){
            game.android.move(-1);
            last_input=Input.Keys.LEFT;
        }
        else if(keycode == Input.Keys.RIGHT){
            game.android.move(1);
            last_input=Input.Keys.RIGHT;
        }
        else if(keycode==Input.Keys.BACK){
        	game.toggle_pause();
        	game.game.setScreen(new MenuScreen(game.game, game.background.getY()));
        }
        else if(keycode==Input.Keys.SPACE){
            game.android.createBullet();
        }
        else{
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean keyUp(int keycode) {
        boolean handled = true;
        // Stops the player only if the released key is the one pressed last, so holding left,
        // pressing right and then releasing left keeps the player moving right.
        if(keycode == Input.Keys.LEFT && keycode==last_input) {
            game.android.move(0);
        }else if((keycode == Input.Keys.RIGHT) && (keycode==last_input)) {
            game.android.move(0);
        }else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		screen_coords.set(screenX, screenY);
		stage_coords = game.stage.screenToStageCoordinates(screen_coords);
		
		
		// Stage y grows upward, so this is the top-right corner; with a pause button 64 wide on
		// the 800-wide stage, x must be above 716.
		if (stage_coords.x > (game.stage.getWidth()-game.pause_button.getWidth()-20) && stage_coords.y > (game.stage.getHeight()-game.pause_button.getHeight()-20)){
			Gdx.app.log("test", "pause button pressed");
			game.toggle_pause();
		}
		
		if (!game.game.accelerometer){
			if (game.overlay_button.getHeight()+40 >= stage_coords.y){
				// With an overlay button 100 wide, x up to 60 moves left and x above 60 up to 140
				// moves right; touches higher than the button height plus 40 are ignored.
				if (game.overlay_button.getWidth()/2+10 >=stage_coords.x){
					game.android.move(-1);
					last_speed=-1;
					finger_index=pointer;
				}
				if (game.overlay_button.getWidth()/2+10 < stage_coords.x && stage_coords.x <=game.overlay_button.getWidth()+40){
					game.android.move(1);
					last_speed=1;
					finger_index=pointer;
				}
			}
		}
						
		if (stage_coords.x >= (-game.overlay_fire_button.getWidth()+game.stage.getWidth()) && !game.paused){
			game.android.fire();
		}
		
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		// Only the finger that started the movement stops it; -1 then marks that no finger owns
		// the movement.
		if (finger_index==pointer){
			game.android.move(0);
			last_speed=0;
			finger_index=-1;
		}
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		
		screen_coords.set(screenX, screenY);
		stage_coords = game.stage.screenToStageCoordinates(screen_coords);
		
		if (!game.game.accelerometer){
			if (game.overlay_button.getHeight()+40 >= stage_coords.y){
				// Sliding across the pad's midpoint flips the direction; the last_speed checks
				// avoid resending the same move on every drag event.
				if (game.overlay_button.getWidth()/2+10 < stage_coords.x && stage_coords.x <=game.overlay_button.getWidth()+40 && last_speed!=1){
					game.android.move(1);
					last_speed=1;
					finger_index=pointer;
				}
				else if (last_speed!=-1 && game.overlay_button.getWidth()/2+10 >=stage_coords.x){
					game.android.move(-1);
					last_speed=-1;
					finger_index=pointer;
				}
			}
		}
		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
