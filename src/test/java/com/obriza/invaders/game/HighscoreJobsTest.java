/*
 * Plays the highscore path through the Phone helper under Robolectric, with highscore.txt and
 * savegame.txt in the app's files folder. A game over leads to name entry, the name is saved in
 * score order, and the table screen lists the entries and returns to the menu.
 */
package com.obriza.invaders.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighscoreJobsTest {

	final File highscore = new File(RuntimeEnvironment.getApplication().getFilesDir(), "highscore.txt");
	final File savegame = new File(RuntimeEnvironment.getApplication().getFilesDir(), "savegame.txt");
	Phone phone;

	@Test
	public void gameOverEntersTheNewHighscore() throws Exception {
		phone = new Phone().menu(highscore, "ann:900;;bob:100;;");
		phone.tap("Normal");
		GameScreen stage = (GameScreen) phone.screen();
		phone.game().score = 500;
		// An apple spawned on the ship with no speed hits it at weapon 1, which ends the game.
		stage.spawn_enemy_apple(stage.android.getX(), stage.android.getY(), new Vector2(0, 0), 1, 20);
		phone.waitSeconds(2);
		String shown = phone.show();
		// Counting the pieces of a split with limit -1 checks that "Game over" is shown exactly
		// once.
		assertEquals(shown, 1, shown.split("text \"Game over\"", -1).length - 1);
		assertTrue(shown, shown.contains("text \"Score 500\""));

		phone.waitSeconds(3);
		assertTrue(phone.screen() instanceof HighscoreScreen);
		assertFalse(savegame.exists());
		// Typing Zoe, deleting one character and typing y leaves Zoy.
		phone.type("Zoe");
		phone.press("DEL");
		phone.type("y");
		assertTrue(phone.show().contains("text \"Zoy\""));
		phone.press("ENTER");
		phone.waitSeconds(0.1);
		// Zoy with 500 is written between ann with 900 and bob with 100.
		assertEquals("ann:900;;Zoy:500;;bob:100;;", Files.readString(highscore.toPath()));

		phone.press("ENTER");
		shown = phone.show();
		assertTrue(shown, shown.startsWith("screen: MenuScreen"));
		// After the game over the menu offers no Continue, and a new Normal game starts again at
		// stage 1 with weapon 1.
		assertFalse(shown, shown.contains("\"Continue\""));
		phone.tap("Normal");
		assertTrue(phone.show().contains("text \"Stage 1\""));
		assertEquals(1, ((GameScreen) phone.screen()).android.weapon);
	}

	@Test
	public void theHighscoreTableListsBestFirstAndLeads() throws Exception {
		phone = new Phone().menu(highscore, "bob:100;;ann:900;;");
		phone.tap("Highscore");
		String shown = phone.show();
		assertTrue(shown, shown.contains("text \"1: \"\ntext \"ann    \"\ntext \"900\"\ntext \"2: \"\ntext \"bob    \"\ntext \"100\""));

		// Each of the three keys must return to the menu, and the table is reopened for the next
		// key.
		for (String key : new String[] {"BACK", "ESCAPE", "ENTER"}) {
			phone.press(key);
			assertTrue(key, phone.screen() instanceof MenuScreen);
			phone.tap("Highscore");
		}
		phone.tap(770, 460);
		assertTrue(phone.screen() instanceof MenuScreen);
	}

	@Test
	public void withoutHighscoresOnlyTheTitleShows() throws Exception {
		phone = new Phone().menu(highscore, null);
		phone.tap("Highscore");
		assertEquals("screen: HighscoreScreen\ntext \"Highscore\"\n", phone.show());
	}

	@Test
	public void nameKeysBeforeAndAfterTheNameIsFinished() {
		phone = new Phone().start();
		// Gives the table an entry before the name entry screen is built.
		phone.game().handler.addEntry("Spaceholder", 10);
		HighscoreScreen screen = new HighscoreScreen(phone.game(), true, 0);
		phone.game().setScreen(screen);
		HighscoreInputProcessor keys = screen.inputListener;

		keys.keyTyped('A');
		keys.keyTyped(':');
		keys.keyTyped(';');
		keys.keyTyped('\b');
		keys.keyTyped('\n');
		// After A and the four characters that follow it, the name is just A.
		assertEquals("A", screen.name_entered);
		keys.keyDown(Keys.DEL);
		keys.keyDown(Keys.DEL);
		assertEquals("", screen.name_entered);
		// keyDown does not consume letter keys; letters arrive through keyTyped.
		assertFalse(keys.keyDown(Keys.A));

		keys.keyTyped('B');
		assertTrue(keys.keyDown(Keys.ENTER));
		// ENTER finishes the name but keeps this screen shown, and afterwards DEL no longer
		// changes the name.
		assertTrue(screen.finished);
		assertSame(screen, phone.screen());
		keys.keyDown(Keys.DEL);
		assertEquals("B", screen.name_entered);
		assertTrue(keys.keyDown(Keys.BACK));
		assertTrue(phone.screen() instanceof MenuScreen);
	}
}
