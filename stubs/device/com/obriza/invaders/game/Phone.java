/*
 * Stand-in for the part of the phone that runs the game: it starts MainActivity in Robolectric,
 * plays GLSurfaceView's GL thread (surface created, changed to 800x480, then a frame about every
 * 16 ms of wall-clock time) with a GL10 that draws nothing, passes on the player's taps, keys,
 * typed text and tilt, and shows what the screen holds as text. The game's log goes to the output.
 * main() takes the commands of the README's start command from standard input, a line each.
 */
package com.obriza.invaders.game;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class Phone {

	static final String NO_NATIVES = "libGDX 0.9.9 ships its native library for x86 only; this machine is "
			+ System.getProperty("os.arch") + ", so the game cannot start here.";

	public MainActivity activity;
	AndroidGraphics graphics;
	SensorManager sensors;
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				// Each texture gets a name of its own, so that disposing it is seen.
				if (method.getName().equals("glGenTextures") && args[1] instanceof IntBuffer) ((IntBuffer) args[1]).put(0, ++textureNames);
				if (type == String.class) return "";
				if (type == boolean.class) return false;
				if (type == int.class) return 0;
				return null;
			});
	long nextFrame;
	static int textureNames;

	static boolean hasNatives() {
		return System.getProperty("os.arch").matches("amd64|x86_64|x86|i[3-6]86");
	}

	/** Starts the app and runs it to its first frame. */
	public Phone start() {
		Assume.assumeTrue(NO_NATIVES, hasNatives());
		ShadowLog.stream = System.out;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		sensors = (SensorManager) activity.getSystemService(android.content.Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller.start().resume().visible();
		graphics = (AndroidGraphics) Gdx.graphics;
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, 800, 480);
		nextFrame = System.currentTimeMillis();
		frame();
		return this;
	}

	/**
	 * Puts text in the given file of the app's local storage, unless it is null, starts the app and
	 * runs it past the splash screen to the menu.
	 */
	public Phone menu(File file, String text) throws IOException {
		if (text != null) Files.writeString(file.toPath(), text);
		start();
		waitSeconds(4);
		return this;
	}

	public Apple_Invaders game() {
		return (Apple_Invaders) Gdx.app.getApplicationListener();
	}

	public AbstractScreen screen() {
		return (AbstractScreen) game().getScreen();
	}

	/** One frame of the GL thread, about 16 ms of wall-clock time after the last. */
	void frame() {
		long now = System.currentTimeMillis();
		nextFrame = Math.max(nextFrame + 16, now);
		try {
			Thread.sleep(nextFrame - now);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idle();
		graphics.onDrawFrame(gl);
	}

	/** Runs frames for the given seconds of wall-clock time. */
	public void waitSeconds(double seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		do frame(); while (System.currentTimeMillis() < end);
	}

	View view() {
		return graphics.getView();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 480 - y, 0));
		frame();
	}

	/** A finger down at x, y of the 800x480 stage (y up). */
	public void touchDown(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void touchUp(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(float x, float y) {
		touchDown(x, y);
		touchUp(x, y);
	}

	/** Taps the middle of the button that shows text. */
	public void tap(String text) {
		Actor button = find(screen().stage.getRoot(), text);
		if (button == null) throw new IllegalArgumentException("no button shows " + text);
		tap(button);
	}

	/** Taps the middle of an actor. */
	public void tap(Actor button) {
		Vector2 middle = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
		tap(middle.x, middle.y);
	}

	Actor find(Group group, String text) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof TextButton && text.equals(((TextButton) actor).getText().toString())) return actor;
			if (actor instanceof Group && !(actor instanceof TextButton)) {
				Actor found = find((Group) actor, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	int key(String name) {
		try {
			return Input.Keys.class.getField(name).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no key " + name);
		}
	}

	void key(int action, String name) {
		view().dispatchKeyEvent(new KeyEvent(action, key(name)));
		frame();
	}

	public void press(String key) {
		key(KeyEvent.ACTION_DOWN, key);
	}

	public void release(String key) {
		key(KeyEvent.ACTION_UP, key);
	}

	/** Text from the on-screen keyboard. */
	public void type(String text) {
		view().dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), text, KeyCharacterMap.VIRTUAL_KEYBOARD, 0));
		frame();
	}

	/** The accelerometer's y as libGDX reads it; 0 holds the phone level. */
	public void tilt(float y) {
		boolean portrait = Gdx.input.getNativeOrientation() == Input.Orientation.Portrait;
		float[] values = portrait ? new float[] {0, y, 9.8f} : new float[] {-y, 0, 9.8f};
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build());
		frame();
	}

	/** What the screen holds: its name, texts, buttons and checkboxes, and on a stage the play. */
	public String show() {
		StringBuilder out = new StringBuilder("screen: " + screen().getClass().getSimpleName() + "\n");
		list(screen().stage.getRoot(), out);
		if (screen() instanceof GameScreen) {
			GameScreen stage = (GameScreen) screen();
			out.append(String.format("ship x %.0f, weapon %d, enemies %d, bullets %d, coins %d%s%n", stage.android.getX(),
					stage.android.weapon, count(stage.enemy_layer, "Enemy"), count(stage.bullet_layer, "Bullet"),
					count(stage.enemy_layer, "Coin"), stage.paused ? ", paused" : ""));
		}
		return out.toString();
	}

	void list(Group group, StringBuilder out) {
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible() || actor.getColor().a == 0) continue;
			Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
			String where = String.format(" at %.0f %.0f%n", at.x, at.y);
			if (actor instanceof CheckBox) out.append("checkbox ").append(((CheckBox) actor).isChecked() ? "on" : "off").append(where);
			else if (actor instanceof TextButton) out.append("button \"").append(((TextButton) actor).getText()).append('"').append(where);
			else if (actor instanceof Label) out.append("text \"").append(((Label) actor).getText()).append("\"\n");
			else if (actor instanceof Group) list((Group) actor, out);
		}
	}

	int count(Group group, String name) {
		int count = 0;
		for (Actor actor : group.getChildren()) {
			if (name.equals(actor.getName())) count++;
			if (actor instanceof Group) count += count((Group) actor, name);
		}
		return count;
	}

	/** Carries out one command line of the README's start command. */
	public void command(String line) {
		String[] words = line.trim().split("\\s+", 2);
		String rest = words.length > 1 ? words[1] : "";
		switch (words[0]) {
			case "tap":
				if (rest.matches("-?[\\d.]+\\s+-?[\\d.]+")) {
					String[] xy = rest.split("\\s+");
					tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				} else tap(rest);
				break;
			case "press": press(rest); break;
			case "release": release(rest); break;
			case "type": type(rest); break;
			case "tilt": tilt(Float.parseFloat(rest)); break;
			case "wait": waitSeconds(Double.parseDouble(rest)); break;
			case "show": System.out.print(show()); break;
			case "": break;
			default: throw new IllegalArgumentException("unknown command " + words[0]);
		}
	}

	@Test
	public void play() throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			System.out.println("> " + line);
			try {
				command(line);
			} catch (IllegalArgumentException e) {
				System.out.println(e.getMessage());
			}
		}
	}

	public static void main(String[] args) {
		if (!hasNatives()) {
			System.out.println(NO_NATIVES);
			return;
		}
		Result result = new JUnitCore().run(Request.method(Phone.class, "play"));
		for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
