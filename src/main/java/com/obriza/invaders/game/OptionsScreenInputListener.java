package com.obriza.invaders.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

/**
 * Input for OptionsScreen. Touches reach the checkboxes on its stage; Back or Escape return to the
 * menu, and the screen's hide() then saves the settings.
 */
public class OptionsScreenInputListener extends InputAdapter {

	OptionsScreen screen;

	public OptionsScreenInputListener(OptionsScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			screen.game.setScreen(new MenuScreen(screen.game, screen.background_shift));
			return true;
		}
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return screen.stage.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return screen.stage.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return screen.stage.touchDragged(screenX, screenY, pointer);
	}
}
