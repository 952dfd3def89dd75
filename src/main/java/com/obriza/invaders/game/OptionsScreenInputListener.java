package com.obriza.invaders.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.function.Supplier;

/**
 * Input for OptionsScreen. Touches reach the checkboxes on its stage; Back or Escape return to the
 * menu, and the screen's hide() then saves the settings. The background shift is read when Back
 * comes, because OptionsScreen builds this listener before it sets the shift.
 */
public class OptionsScreenInputListener extends InputAdapter {

	final Apple_Invaders game;
	final Stage stage;
	final Supplier<Float> background_shift;

	public OptionsScreenInputListener(OptionsScreen screen) {
		this(screen.game, screen.stage, () -> screen.background_shift);
	}

	OptionsScreenInputListener(Apple_Invaders game, Stage stage, Supplier<Float> background_shift) {
		this.game = game;
		this.stage = stage;
		this.background_shift = background_shift;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			game.setScreen(new MenuScreen(game, background_shift.get()));
			return true;
		}
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return stage.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return stage.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return stage.touchDragged(screenX, screenY, pointer);
	}
}
