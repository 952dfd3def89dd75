package com.obriza.invaders.game;

/**
 * Input for the shop, the same as the options screen's: touches reach its buttons on the stage;
 * Back or Escape return to the menu.
 */
public class InterStageScreenListener extends OptionsScreenInputListener {

	public InterStageScreenListener(InterStageScreen screen) {
		super(screen.game, screen.stage, () -> screen.background_shift);
	}
}
