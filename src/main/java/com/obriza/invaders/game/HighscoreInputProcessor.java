package com.obriza.invaders.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * Input for HighscoreScreen. Typed characters build name_entered, Enter or Back leave, and the
 * corner arrow returns to the menu.
 */
public class HighscoreInputProcessor implements InputProcessor, EventListener {

	 private Vector2 screen_coords = new Vector2();
	 private Vector2 stage_coords = new Vector2();
	 
	HighscoreScreen screen;
	
	public HighscoreInputProcessor(HighscoreScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public boolean keyDown(int keycode) {
		
		boolean consumed = true;
		
		Gdx.app.log("test","code: " + keycode);
		
		// The first Enter only ends name input. Once finished is set, the next Enter falls through
		// and leaves the screen.
		if(keycode == Keys.ENTER && !screen.finished  ){
			
			screen.finished = true;
			
			
		}else{
		
			if((keycode == Keys.BACKSPACE || keycode == Keys.DEL) && screen.create_entry && !screen.finished ){
				
				// Math.max keeps an empty name empty instead of throwing.
				screen.name_entered = screen.name_entered.substring(0, Math.max(0, screen.name_entered.length() - 1));
				
			}
			
			if(keycode == Keys.BACK || keycode == Keys.ESCAPE
					|| (keycode == Keys.ENTER && (screen.finished || !screen.create_entry))){
				//back button was pressed -> exit to the menu
				screen.dispose();
			}else{
				consumed = false;
			}
		}
		
		return consumed;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		
		Gdx.app.log("test","char: " + character + "cast int: " + (int)character);
		
		// Backspace and Enter also arrive here as characters, so they are kept out of the name, and
		// so are ':' and ';', which separate name, score and entries in the highscore file. Once
		// the name is finished, or when there is no entry, nothing is added.
		if((character!='\b')&&(character!='\n')&&(character!=':')&&(character!=';') && screen.create_entry && !screen.finished){
			screen.name_entered += character;
		}
		
		return false;
	}

	
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

				screen_coords.set(screenX, screenY);
		
		// Stage coordinates put y at the bottom, so the top-right test compares against stage
		// height. The 20-unit margin is wider than the arrow's 5-unit inset.
		stage_coords = screen.stage.screenToStageCoordinates(screen_coords);
		
		//check the return arrow in the upper right corner
		if (stage_coords.x > screen.stage.getWidth()-screen.return_arrow.getWidth()-20
				&& stage_coords.y > screen.stage.getHeight()-screen.return_arrow.getHeight()-20){
			Gdx.app.log("test","pause button pressed");
			screen.returnToMenu();
		}
		
		// Returns false so the touch is not consumed.
		return false;
	}


	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean handle(Event event) {
		return false;
	}

}
