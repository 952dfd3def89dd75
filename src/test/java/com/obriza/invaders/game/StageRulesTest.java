/*
 * Checks stage rules on GameScreens built directly rather than through the menu. The tests cover
 * settings per stage and difficulty, how each enemy kind moves, pooling of killed apples, upgrade
 * prices and hits on the ship.
 */
package com.obriza.invaders.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageRulesTest {

	final Phone phone = new Phone().start();
	final Apple_Invaders game = phone.game();

	GameScreen stage(int level, boolean easy) {
		game.easy = easy;
		GameScreen stage = new GameScreen(game, level, 0);
		// One act with no time passed applies the stage's settings and first spawns.
		stage.level.act(0);
		return stage;
	}

	void play(GameScreen stage) {
		game.setScreen(stage);
		stage.stage_begin = true;
	}

	@Test
	public void stageSettingsFollowTheDifficultyAndGrowPastThirteen() {
		Level normal = stage(3, false).level;
		// Stage 3 on normal has 24 enemies, 4 hitpoints, speed 110 and score 80; easy lowers these
		// to 2, 95 and 50.
		assertEquals(24, normal.enemys);
		assertEquals(4, normal.hitpoints);
		assertEquals(new Vector2(0, 110), normal.speed);
		assertEquals(80, normal.score);

		Level easy = stage(3, true).level;
		assertEquals(2, easy.hitpoints);
		assertEquals(new Vector2(0, 95), easy.speed);
		assertEquals(50, easy.score);

		// Stage 14 takes the endless intro. Normal has 70 enemies, 14 hitpoints, speed 155, score
		// 160 and spawn rate 0.75; easy has 10, 135, 120 and 0.55.
		Level endless = stage(14, false).level;
		assertEquals(70, endless.total_enemys);
		assertEquals(14, endless.hitpoints);
		assertEquals(new Vector2(0, 155), endless.speed);
		assertEquals(160, endless.score);
		assertEquals(0.75f, endless.spawn_rate, 0.001f);
		assertEquals(phone.activity.getString(R.string.intro_endless), endless.getDescription());

		Level endlessEasy = stage(14, true).level;
		assertEquals(10, endlessEasy.hitpoints);
		assertEquals(new Vector2(0, 135), endlessEasy.speed);
		assertEquals(120, endlessEasy.score);
		assertEquals(0.55f, endlessEasy.spawn_rate, 0.001f);
	}

	@Test
	public void randomApplesComeOneAtATimeAndHalfLinesAtOnce() {
		GameScreen random = stage(1, false);
		random.level.act(0);
		// After the second act the newest child is a random apple at the top edge, y 480, with x
		// between 36 and 764.
		assertEquals(2, random.enemy_layer.getChildren().size);
		Actor apple = random.enemy_layer.getChildren().peek();
		assertEquals(480, apple.getY(), 0);
		assertTrue(apple.getX() >= 36 && apple.getX() <= 764);

		GameScreen lines = stage(4, false);
		assertEquals(9, lines.level.enemys);
		// Stage 4 puts thirteen actors on the layer at once and still has 9 enemies to come.
		assertEquals(13, lines.enemy_layer.getChildren().size);
	}

	@Test
	public void movingLinesTurnTogetherAndRelink() {
		GameScreen stage = stage(6, false);
		int slot = stage.level.enemys;
		AppleInLine[] line = new AppleInLine[12];
		for (int i = 0; i < 12; i++) line[i] = (AppleInLine) stage.enemy_layer.getChildren().get(i + 1);
		for (int i = 1; i < 12; i++) assertSame(line[i - 1], line[i].left);
		assertNull(line[11].right);

		stage.level.directions[slot] = 1;
		// The line is shifted so its last apple sits at x 783; one step then turns the shared
		// direction to -1.
		float shift = 783 - line[11].getX();
		for (AppleInLine apple : line) apple.setX(apple.getX() + shift);
		for (AppleInLine apple : line) apple.act(0.1f);
		assertEquals(-1, stage.level.directions[slot]);
		float first = line[0].getX();
		for (AppleInLine apple : line) apple.act(0.1f);
		// The next 0.1 s step moves the line left by 2, which is 20 per second.
		assertEquals(first - 2, line[0].getX(), 0.01f);

		line[5].remove();
		assertSame(line[6], line[4].right);
		assertSame(line[4], line[6].left);
	}

	@Test
	public void theClassicBlockTurnsAndDropsAtTheEdge() {
		GameScreen stage = stage(7, false);
		Apple_Classic_Group block = stage.classic_layer;
		assertEquals(0, stage.level.enemys);
		assertEquals(72, block.getChildren().size);

		block.direction = 1;
		// The block likewise turns at the edge, then on the next step drops 7 without moving
		// sideways.
		float shift = 783 - block.getChildren().peek().getX();
		for (Actor apple : block.getChildren()) apple.setX(apple.getX() + shift);
		block.act(0.1f);
		assertEquals(-1, block.direction);
		Actor apple = block.getChildren().first();
		float x = apple.getX(), y = apple.getY();
		block.act(0.1f);
		assertEquals(x, apple.getX(), 0);
		assertEquals(y - 7, apple.getY(), 0.01f);

		Actor next = block.getChildren().get(1);
		float nextY = next.getY();
		// An apple below the screen leaves the block on the next step, while the others keep
		// dropping.
		apple.setY(-30);
		block.act(0.1f);
		assertEquals(71, block.getChildren().size);
		assertEquals(nextY - 7, next.getY(), 0.01f);
	}

	@Test
	public void theCamicazeFollowsTheShip() {
		GameScreen stage = stage(5, false);
		Camicaze camicaze = (Camicaze) stage.enemy_layer.getChildren().peek();
		stage.android.setPosition(100, 46);
		camicaze.setPosition(700, 480);
		camicaze.act(0.1f);
		// From 700, 480 toward the ship at 100, 46, a 0.1 s step moves 7 left and 11 down.
		assertEquals(693, camicaze.getX(), 0.01f);
		assertEquals(469, camicaze.getY(), 0.01f);

		camicaze.setX(104);
		camicaze.act(0.1f);
		// With 4 to go and a step of 7, it stops on the ship's x.
		assertEquals(100, camicaze.getX(), 0);
	}

	@Test
	public void theBossFiresDownward() {
		GameScreen stage = stage(8, false);
		Boss_No_1 boss = (Boss_No_1) stage.enemy_layer.getChildren().peek();
		// Takes up to a thousand 1 ms steps until the boss fires; its bullet goes straight down at
		// 250.
		for (int i = 0; i < 1000 && stage.bullet_layer.getChildren().size == 0; i++) boss.act(0.001f);
		Bullet bullet = (Bullet) stage.bullet_layer.getChildren().first();
		assertEquals(new Vector2(0, -250), bullet.vector);
		assertSame(game.enemy_bullet_tex, bullet.texture);
	}

	@Test
	public void upgradesCostCoinsUpToLevelFive() {
		game.current_coins = 3;
		// Firepower from 1 to 2 costs 4 coins and damage from 1 costs more than 9; at level 5 both
		// are refused even with 1000 coins.
		assertFalse(game.increase_firepower());
		game.current_coins = 4;
		assertTrue(game.increase_firepower());
		assertEquals(2, game.weapon);
		game.current_coins = 9;
		assertFalse(game.increase_weapon_damage());
		game.current_coins = 1000;
		assertTrue(game.increase_weapon_damage());
		game.weapon = 5;
		game.weapon_damage = 5;
		assertFalse(game.increase_firepower());
		assertFalse(game.increase_weapon_damage());
	}

	@Test
	public void theShipStopsAtTheEdgeAndTiltAcceleratesAndBrakes() {
		GameScreen stage = stage(1, false);
		play(stage);
		phone.press("LEFT");
		phone.waitSeconds(3);
		assertTrue(stage.android.getX() > 36 && stage.android.getX() < 40);
		phone.release("LEFT");

		game.accelerometer = true;
		phone.tilt(3);
		phone.waitSeconds(0.3);
		int speed = stage.android.movement;
		phone.waitSeconds(0.3);
		// A steady tilt of 3 keeps raising movement; a tilt of 0.3 brings it back to 0.
		assertTrue(stage.android.movement > speed && speed > 0);
		phone.tilt(0.3f);
		phone.waitSeconds(0.5);
		assertEquals(0, stage.android.movement);
	}

	@Test
	public void aShotAppleIsKilledOnce() {
		GameScreen stage = stage(1, false);
		play(stage);
		for (int i = 0; i < 2; i++) {
			Apple_Classic classic = game.classicPool.obtain();
			stage.classic_layer.addActor(classic);
			classic.init(stage, new Vector2(0, 0), 1, 20, null, null, 0);
			classic.setPosition(200 + 100 * i, 300);
		}
		stage.createBullet(game.bulletImage, 300, 300, 0, 0, 1);
		stage.createBullet(game.bulletImage, 300, 300, 0, 0, 1);
		phone.waitSeconds(0.1);
		// Two bullets were placed on the apple at 300. Were that apple freed to its pool twice,
		// two obtain calls could return the same object, so distinct objects show it was freed
		// once.
		assertNotSame(game.classicPool.obtain(), game.classicPool.obtain());

		stage.spawn_enemy_apple(500, 300, new Vector2(0, 0), 1, 20);
		stage.createBullet(game.bulletImage, 500, 300, 0, 0, 1);
		stage.createBullet(game.bulletImage, 700, 300, 0, 0, 1);
		stage.createBullet(game.bulletImage, 500, 300, 0, 0, 1);
		phone.waitSeconds(0.1);
		assertNotSame(game.applePool.obtain(), game.applePool.obtain());

		stage.spawn_enemy_apple(stage.android.getX(), 100, new Vector2(0, 0), 1, 20);
		stage.createBullet(game.bulletImage, stage.android.getX(), 104, 0, 0, 1);
		phone.waitSeconds(0.1);
		// Three kills at 20 each give 60, and the apple at y 100 does not cost a weapon level.
		assertEquals(60, game.score);
		assertEquals(1, stage.android.weapon);
	}

	@Test
	public void hitsCostWeaponLevelsDownToGameOver() {
		GameScreen stage = stage(1, false);
		play(stage);
		stage.android.weapon = 2;
		stage.createBullet(game.enemy_bullet_tex, stage.android.getX(), 120, 0, -250, 1);
		phone.waitSeconds(0.3);
		assertEquals(1, stage.android.weapon);

		stage.spawn_enemy_apple(stage.android.getX(), stage.android.getY(), new Vector2(0, 0), 1, 20);
		phone.waitSeconds(0.3);
		assertEquals(1, stage.android.weapon);
		// The apple on the ship costs nothing in the first 0.3 s but takes the last level by 1.5
		// s.
		phone.waitSeconds(1.2);
		assertEquals(0, stage.android.weapon);
		assertTrue(phone.show().contains("text \"Game over\""));
	}
}
