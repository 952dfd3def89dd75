/*
 * Plays stages through the Phone helper with savegame.txt in the app's files folder. The tests
 * cover starting, moving, firing, pausing, clearing a stage, buying in the shop and continuing a
 * save.
 */
package com.obriza.invaders.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StageJobsTest {

	final File savegame = new File(RuntimeEnvironment.getApplication().getFilesDir(), "savegame.txt");
	Phone phone;

	GameScreen stage() {
		return (GameScreen) phone.screen();
	}

	@Test
	public void easyStartsStageOneAfresh() throws Exception {
		phone = new Phone().menu(savegame, "3::2::1::30::500::false");
		phone.tap("Easy");

		// Easy removes any savegame and starts stage 1 with its intro, weapon 1 and no enemies;
		// enemies appear within 3.3 seconds.
		assertFalse(savegame.exists());
		assertTrue(phone.game().easy);
		String shown = phone.show();
		assertTrue(shown, shown.contains("text \"Stage 1\""));
		assertTrue(shown, shown.contains("text \"" + phone.activity.getString(R.string.intro_1) + "\""));
		assertTrue(shown, shown.contains("weapon 1, enemies 0"));
		phone.waitSeconds(3.3);
		assertFalse(phone.show().contains("enemies 0"));
	}

	@Test
	public void playingAStage() throws Exception {
		phone = new Phone().menu(savegame, null);
		phone.tap("Normal");
		GameScreen stage = stage();

		phone.press("RIGHT");
		phone.waitSeconds(0.3);
		phone.release("RIGHT");
		float x = stage.android.getX();
		// Holding RIGHT for 0.3 s moves the ship past x 430, and a held touch at the left moves it
		// back more than 30.
		assertTrue(x > 430);
		phone.touchDown(40, 40);
		phone.waitSeconds(0.3);
		phone.touchUp(40, 40);
		assertTrue(stage.android.getX() < x - 30);

		stage.android.weapon = 3;
		phone.press("SPACE");
		phone.tap(780, 200);
		// At weapon 3 the key and the tap each fire, six bullets in all from the two shots.
		assertTrue(phone.show().contains("bullets 6"));

		Coin coin = phone.game().coinPool.obtain();
		coin.init(stage);
		coin.setPosition(stage.android.getX(), 150);
		stage.enemy_layer.addActor(coin);
		phone.waitSeconds(0.6);
		assertTrue(phone.show().contains("text \" x 1\""));

		// Clearing the bullets keeps the earlier ones from reaching the new apple, so its score of
		// 20 comes from the one new shot.
		stage.bullet_layer.clear();
		stage.spawn_enemy_apple(stage.android.getX(), 200, new Vector2(0, 0), 1, 20);
		phone.press("SPACE");
		phone.waitSeconds(0.6);
		assertTrue(phone.show().contains("text \"Score 20\""));

		stage.spawn_enemy_apple(stage.android.getX(), stage.android.getY(), new Vector2(0, 0), 1, 20);
		phone.waitSeconds(0.1);
		assertEquals(2, stage.android.weapon);

		phone.tap(768, 450);
		assertTrue(stage.paused);
		x = stage.android.getX();
		phone.press("LEFT");
		phone.waitSeconds(0.3);
		assertEquals(x, stage.android.getX(), 0);
		phone.tap(768, 450);
		assertFalse(stage.paused);

		phone.press("BACK");
		assertTrue(phone.screen() instanceof MenuScreen);
	}

	@Test
	public void clearingAStageSavesAndOpensTheShop() throws Exception {
		phone = new Phone().menu(savegame, null);
		phone.tap("Normal");
		GameScreen stage = stage();
		phone.waitSeconds(3.3);
		// The test waits out the intro, then leaves no enemies to come and puts the ship under the
		// last apple spawned, so one shot clears the stage.
		stage.level.enemys = 0;
		Enemy_Apple apple = (Enemy_Apple) stage.enemy_layer.getChildren().peek();
		stage.android.setX(apple.getX());
		phone.press("SPACE");
		phone.waitSeconds(3);

		String shown = phone.show();
		assertTrue(shown, shown.contains("text \"Stage 1 Cleared !\""));
		assertTrue(shown, shown.contains("text \"Score 20\""));
		phone.waitSeconds(5);
		assertTrue(phone.screen() instanceof InterStageScreen);
		// The save after stage 1 holds stage 2, weapon 1, damage 1, the coins held and score 20,
		// not easy.
		assertEquals("2::1::1::" + phone.game().current_coins + "::20::false", Files.readString(savegame.toPath()));
	}

	@Test
	public void theShopSellsUpgrades() throws Exception {
		phone = new Phone().menu(savegame, "2::4::1::50::0::true");
		phone.tap("Continue");
		InterStageScreen shop = (InterStageScreen) phone.screen();
		assertTrue(phone.show().contains("text \" x 50\""));
		Color[] drawn = new Color[1];
		// Captures the batch colour at the moment of drawing, which is about 0.706 grey.
		shop.bar.draw(new SpriteBatch() {
			@Override
			public void draw(Texture texture, float x, float y, float width, float height) {
				drawn[0] = getColor().cpy();
			}
		}, 1);
		assertArrayEquals(new float[] {0.706f, 0.706f, 0.706f, 1}, new float[] {drawn[0].r, drawn[0].g, drawn[0].b, drawn[0].a}, 0.01f);

		phone.tap(shop.upgrade_weapon_Button);
		// Raising the weapon from 4 to 5 costs 40 of the 50 coins, leaving 10, and the button then
		// reads MAX.
		assertEquals(5, phone.game().weapon);
		String shown = phone.show();
		assertTrue(shown, shown.contains("text \" x 10\""));
		assertTrue(shown, shown.contains("button \"MAX\""));

		// Two taps with 10 coins raise damage once, from 1 to 2, and spend all 10.
		phone.tap(shop.upgrade_weapon_damage);
		phone.tap(shop.upgrade_weapon_damage);
		assertEquals(2, phone.game().weapon_damage);
		assertTrue(phone.show().contains("text \" x 0\""));

		phone.tap(shop.continue_button);
		GameScreen stage = stage();
		assertEquals(5, stage.android.weapon);
		assertEquals(2, stage.android.weapon_damage);
	}

	@Test
	public void continuingASavedGame() throws Exception {
		phone = new Phone().menu(savegame, "3::2::1::30::500::true");
		phone.tap("Continue");
		assertTrue(phone.show().contains("text \" x 30\""));
		// Continue opens the shop first, with the 30 saved coins; BACK from it returns to the
		// menu.
		phone.press("BACK");
		assertTrue(phone.screen() instanceof MenuScreen);

		phone.tap("Continue");
		// The second Continue is the shop's, which starts the saved stage 3 with weapon 2 in easy
		// mode.
		phone.tap("Continue");
		String shown = phone.show();
		assertTrue(shown, shown.contains("text \"Stage 3\""));
		assertTrue(shown, shown.contains("weapon 2"));
		assertTrue(phone.game().easy);
	}
}
