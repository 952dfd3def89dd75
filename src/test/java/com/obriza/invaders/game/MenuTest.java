/*
 * Checks the main menu under Robolectric: its labels and buttons after the splash screen, and the
 * Continue button that a savegame file adds.
 */
package com.obriza.invaders.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void afterTheSplashTheMenuShowsItsButtons() {
		Phone phone = new Phone().start();
		assertTrue(phone.screen() instanceof SplashScreen);
		// Four seconds are enough for the splash screen to give way to the menu.
		phone.waitSeconds(4);

		String menu = phone.show();
		assertTrue(menu, menu.startsWith("screen: MenuScreen"));
		for (int id : new int[] {R.string.title, R.string.start_game})
			assertTrue(menu, menu.contains("text \"" + phone.activity.getString(id) + "\""));
		for (int id : new int[] {R.string.easy, R.string.normal, R.string.highscore, R.string.options, R.string.donate})
			assertTrue(menu, menu.contains("button \"" + phone.activity.getString(id) + "\""));
		assertFalse(menu, menu.contains("\"Continue\""));
	}

	@Test
	public void aSavegameAddsContinue() throws Exception {
		// The six fields are in the savegame form that StageJobsTest writes: next stage, weapon,
		// weapon damage, coins, score and the easy flag.
		Phone phone = new Phone().menu(new File(RuntimeEnvironment.getApplication().getFilesDir(), "savegame.txt"),
				"3::2::1::30::500::false");
		assertTrue(phone.show().contains("button \"Continue\""));
	}
}
