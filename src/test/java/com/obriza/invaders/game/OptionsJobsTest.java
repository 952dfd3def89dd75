/*
 * Checks the options screen, the settings it saves in settings.txt, and the donate flow with the
 * billing helper. A settings file holds accelerometer and then sound, each as true or false
 * followed by ::, as the rewrite of a lone "true" to "true::true::" shows.
 */
package com.obriza.invaders.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class OptionsJobsTest {

	final File settings = new File(RuntimeEnvironment.getApplication().getFilesDir(), "settings.txt");
	Phone phone;

	@After
	public void unpaid() {
		// pays is static, so resetting it keeps a paid answer from carrying into later tests.
		IabHelper.pays = false;
	}

	/** The volumes of the sounds that have reached Android's SoundPool. */
	Set<Float> sounds() throws Exception {
		// Reads the private pool of libGDX's Android audio and the shadow's private list of played
		// sounds by reflection. Clearing the list makes each call report only what played since
		// the last one.
		Field pool = Gdx.audio.getClass().getDeclaredField("soundPool");
		pool.setAccessible(true);
		ShadowSoundPool shadow = shadowOf((SoundPool) pool.get(Gdx.audio));
		Field played = ShadowSoundPool.class.getDeclaredField("playedSounds");
		played.setAccessible(true);
		Set<Float> volumes = new HashSet<>();
		for (Object playback : (List<?>) played.get(shadow)) volumes.add(((ShadowSoundPool.Playback) playback).leftVolume);
		shadow.clearPlayed();
		return volumes;
	}

	@Test
	public void optionsAreShownFlippedAndSaved() throws Exception {
		phone = new Phone().menu(settings, null);
		// Counted before Options opens, so the later check shows the count is back where it was
		// after leaving Options.
		int textures = Texture.getNumManagedTextures();
		phone.tap("Options");
		String shown = phone.show();
		assertTrue(shown, shown.contains("text \"Use accelerometer\"\ncheckbox off"));
		Matcher sound = Pattern.compile("text \"Sound\"\ncheckbox on at (\\d+) (\\d+)").matcher(shown);
		assertTrue(shown, sound.find());

		// Taps the Sound checkbox at the position the screen reports for it.
		phone.tap(Float.parseFloat(sound.group(1)), Float.parseFloat(sound.group(2)));
		assertTrue(phone.show().contains("text \"Sound\"\ncheckbox off"));
		phone.press("BACK");
		assertTrue(phone.screen() instanceof MenuScreen);
		assertEquals(textures, Texture.getNumManagedTextures());
		assertEquals("false::false::", Files.readString(settings.toPath()));

		// A freshly started game reads the saved file and starts with sound off.
		phone = new Phone().start();
		assertFalse(phone.game().sound);
	}

	@Test
	public void anOldSettingsFileIsRewrittenWithSoundOn() throws Exception {
		phone = new Phone().menu(settings, "true");
		assertTrue(phone.game().accelerometer);
		assertTrue(phone.game().sound);
		assertEquals("true::true::", Files.readString(settings.toPath()));
	}

	@Test
	public void soundFollowsItsOption() throws Exception {
		phone = new Phone().menu(settings, "false::false::");
		phone.tap("Normal");
		GameScreen stage = (GameScreen) phone.screen();
		for (boolean on : new boolean[] {false, true}) {
			phone.game().sound = on;
			stage.spawn_enemy_apple(stage.android.getX(), 200, new Vector2(0, 0), 1, 20);
			Coin coin = phone.game().coinPool.obtain();
			coin.init(stage);
			coin.setPosition(stage.android.getX(), 150);
			stage.enemy_layer.addActor(coin);
			phone.press("SPACE");
			phone.waitSeconds(0.6);
			// With sound on, the 0.6 s after the shot leave three distinct volumes in the pool;
			// with sound off, none at all.
			assertEquals(on ? Set.of(0.1f, 0.35f, 1f) : Set.of(), sounds());
		}
	}

	@Test
	public void theAccelerometerMovesTheShipInsteadOfTheKeys() throws Exception {
		phone = new Phone().menu(settings, "true::true::");
		phone.tap("Normal");
		GameScreen stage = (GameScreen) phone.screen();
		// With the accelerometer on, no overlay button is made and the LEFT key does not move the
		// ship; tilting does.
		assertNull(stage.overlay_button);

		float x = stage.android.getX();
		phone.press("LEFT");
		phone.waitSeconds(0.3);
		assertEquals(x, stage.android.getX(), 0);

		phone.tilt(3);
		phone.waitSeconds(1);
		assertTrue(stage.android.getX() > x + 20);
	}

	@Test
	public void donatingUnpaidStaysOnTheMenu() throws Exception {
		phone = new Phone().menu(settings, null);
		phone.tap("Donate");
		// Unpaid, the purchase of small_donation is asked for, nothing is consumed, and the menu
		// still answers taps.
		assertEquals("small_donation", phone.activity.mHelper.requestedSku);
		assertNull(phone.activity.mHelper.consumed);
		phone.tap("Options");
		assertTrue(phone.screen() instanceof OptionsScreen);
	}

	@Test
	public void aPaidTestPurchaseIsConsumed() throws Exception {
		phone = new Phone().menu(settings, null);
		IabHelper.pays = true;
		// With pays set, the test purchase is bought and then consumed.
		phone.activity.test_purchase();
		assertEquals("android.test.purchased", phone.activity.mHelper.consumed.sku);
	}
}
