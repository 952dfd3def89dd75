/*
 * Runs one stage of the shooter as a libGDX screen. The constructor borrows textures and sounds
 * from the game object and stacks actor groups on the stage so that background, enemies, bullets,
 * the player ship, the HUD and the pause layer draw in that order. Each render call adds the Level
 * actor three seconds after construction, tests enemy-layer actors against bullets and the ship,
 * tests bullets against the ship, then acts and draws the stage. Level and enemy code call the
 * spawn and createBullet methods, most of which take actors from the game's pools that render
 * frees them back to. When the level has ended with no enemy-layer child left, or the ship is
 * destroyed, a fading summary runs and control passes to the between-stage or highscore screen.
 */
package com.obriza.invaders.game;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.TimeUtils;

public class GameScreen  extends AbstractScreen{
	
	float background_shift;

	/**
	 * Explosions are created anew per hit or kill; these fields only hold the most recent one of
	 * each kind.
	 */
	Explosion boss_explosion;
	Explosion enemy_explosion;
	Explosion explosion;

	Sound siren_loop;
	
	Group summary;
	
	/**
	 * Scratch references reused by render's collision loops: temp is the enemy-layer actor under
	 * test and temp_inner the bullet-layer actor compared with it.
	 */
	Actor temp;
	Bullet temp_bullet;
	AbstractEnemy temp_enemy;
	Actor temp_inner;

	
	Texture androidImage; 
	Texture bulletImage; 
	Texture enemy_bullet_tex;
	Texture apple_white_Image;	
	Texture coinTexture;
	Texture round_button;
	Texture control_button;	
	Texture background_texture;
	Texture bullet_explosion;
	private Texture boss_Image;
	Texture pause_tex;
	Texture continue_tex;
	Texture camicaze_tex;
	Texture load_frame_border;
	Texture load_inside;
	Texture apple_explosion;
	
	Group background_layer;
	Group enemy_layer;
	Apple_Classic_Group classic_layer;
	Group bullet_layer;
	Group android_layer;
	Group ui_layer;
	Group pause_layer;
	
	Android android;
	int total_coins;
	MyInputProcessor inputProcessor;
	
	long last_enemy_spawn;

	Overlay_Button coin_symbol;
	Label coin_label;
	Label score_label;

	/**
	 * Two rectangles reused for every overlap test, so no Rectangle is allocated per check.
	 */
	Rectangle obj_1;
	Rectangle obj_2;

	Overlay_Button overlay_button;
	Overlay_Button overlay_fire_button;
	
	Overlay_Button pause_button;
	
	/**
	 * Set once the ship's weapon level runs out; it starts the game-over summary and makes render
	 * remove the enemy layer after the next act.
	 */
	boolean is_destroyed;

	Sound apple_bite;
	Sound laser_shot;
	Sound coin;
	Music siren_start;
	
	Music siren_looping;
	
	/**
	 * Set by level_ended; the stage counts as cleared only when this is true and the previous
	 * collision pass found no enemy-layer child.
	 */
	boolean level_over;
	boolean enemys_alive;
	/**
	 * Set by the summary text's final action and read by render to leave this screen.
	 */
	boolean stage_results;
	/**
	 * Keeps the summary from being built more than once.
	 */
	boolean stage_cleared_started;
	
	Background background;
	
	int logging_delta;
	
	double last_logged;
	
	boolean paused;
	
	/**
	 * Start time in milliseconds for the three-second delay before the Level actor joins the
	 * stage.
	 */
	long stage_begin_timer;
	
	int level_int;
	boolean stage_begin;
	
	Level level;
	
	private Label stage_announce_label;
	private Label stage_description_label;
	
	LoadingBar load;
	
	Label stage_onscreen;
	
	/**
	 * Layers are added in draw order, so later groups paint over earlier ones; classic enemies
	 * live in classic_layer inside enemy_layer and share its fade and removal. The touch pad is
	 * only created when accelerometer control is off, and every later use of overlay_button checks
	 * the same flag.
	 */
	public GameScreen(Apple_Invaders game, int level, float background_shift){
		
		super(game);

		androidImage = game.androidImage;
		bulletImage = game.bulletImage;
		enemy_bullet_tex = game.enemy_bullet_tex;
		apple_white_Image = game.apple_white_Image;
		coinTexture = game.coinTexture;
		round_button = game.round_button;
		control_button = game.control_button;
		background_texture = game.background_texture;
		bullet_explosion = game.bullet_explosion;
		boss_Image = game.boss_Image;
		pause_tex = game.pause_tex;
		continue_tex = game.continue_tex;
		camicaze_tex = game.camicaze_tex;
		load_frame_border = game.load_frame_border;
		load_inside = game.load_inside;
		apple_explosion = game.apple_explosion;
		
		background_layer = new Group();
		enemy_layer = new Group();
		classic_layer = new Apple_Classic_Group();
		
		bullet_layer = new Group();
		android_layer = new Group();
		ui_layer = new Group();
		pause_layer = new Group();
		
		stage.addActor(background_layer);
		stage.addActor(enemy_layer);
		stage.addActor(bullet_layer);
		stage.addActor(android_layer);
		stage.addActor(ui_layer);
		stage.addActor(pause_layer);
		
		enemy_layer.addActor(classic_layer);
		
		android = new Android(androidImage, this);
		android.weapon = game.weapon;
		android.weapon_damage = game.weapon_damage;
		
		total_coins = game.current_coins;	
		inputProcessor = new MyInputProcessor(this);

		last_enemy_spawn = 0;
		
		total_coins = game.current_coins;
		
		coin_symbol = new Overlay_Button(coinTexture);
		
		ui_layer.addActor(coin_symbol);

		coin_label = new Label(" x " + total_coins, game.skin);
		
		score_label = new Label(game.strings.getLocalString(game.SCORE) + " " + game.score, game.skin);
		score_label.setHeight(game.skin.getFont("default-font").getCapHeight());
		coin_label.setHeight(game.skin.getFont("default-font").getCapHeight());
		
		// Coin and score labels start transparent; show fades them in over two seconds.
		coin_label.getColor().a = 0;
		score_label.getColor().a = 0;
		
		obj_1 = new Rectangle();
		obj_2 = new Rectangle();
		
		android_layer.addActor(android);
		ui_layer.addActor(coin_label);
		ui_layer.addActor(score_label);
		
		if(!game.accelerometer){
			
			overlay_button = new Overlay_Button(control_button);
			overlay_button.setPosition(0, 0);
			ui_layer.addActor(overlay_button);
			
		}
		
		overlay_fire_button = new Overlay_Button(round_button);
		overlay_fire_button.setPosition(stage.getWidth() - overlay_fire_button.texture.getWidth() - 10, 10);
		ui_layer.addActor(overlay_fire_button);
		
		pause_button = new Overlay_Button(pause_tex);
		pause_button.setPosition(stage.getWidth() - pause_button.texture.getWidth() - 5, 
				stage.getHeight() - pause_tex.getHeight() - 5);
		ui_layer.addActor(pause_button);
		
		is_destroyed = false;
	
		apple_bite = game.apple_bite;
		laser_shot = game.laser_shot;
		coin = game.coin;
		siren_start = game.siren_start;

		siren_looping = game.siren_looping;
		
		level_over = false;
		enemys_alive = true;
		stage_results = false;
		stage_cleared_started = false;
		
		background = new Background (background_texture, 20);
		background.setPosition(0,  background_shift);
		background.setSize(background_texture.getWidth(), background_texture.getHeight());
		background_layer.addActor(background);
		Gdx.app.log("test", "background_tex size: " + background_texture.getWidth() + "/" + background_texture.getHeight());
		Gdx.app.log("test", "background size: " + background.getWidth() + "/" + background.getHeight());
		
		logging_delta = 4000;
		last_logged = 0;
		
		paused = false;
		
		stage_begin_timer = TimeUtils.millis();
			
		level_int = level;
		stage_begin = false;
		
		// The level is built here but only joins the stage in render, three seconds later.
		this.level = new Level(level_int, this);

		stage_announce_label = new Label(game.strings.getLocalString(game.STAGE) + " " + level, game.skin);
		stage_announce_label.setWidth(game.skin.getFont("default-font").getBounds(game.strings.getLocalString(game.STAGE) + " " + game.level).width);
		stage_announce_label.setPosition(stage.getWidth()/2 - stage_announce_label.getWidth()/2, stage.getHeight() - 80);
		ui_layer.addActor(stage_announce_label);
	
		stage_description_label = new Label(this.level.getDescription(), game.skin);
		stage_description_label.setWidth(game.skin.getFont("default-font").getBounds(this.level.getDescription()).width);
		stage_description_label.setPosition(stage.getWidth()/2 - stage_description_label.getWidth()/2, stage.getHeight() - 80 - 30);
		ui_layer.addActor(stage_description_label);

		load = new LoadingBar(load_frame_border, load_inside, 0, 0, false, 100);
		load.setPosition(stage.getWidth()/2, stage.getHeight()/2);
	
		
		stage_onscreen = new Label(game.strings.getLocalString(game.STAGE) + " " + level_int + ": ", game.skin);
		stage_onscreen.setPosition(stage.getWidth()/2 - load.getWidth() - game.skin.getFont("default-font").getBounds(game.strings.getLocalString(game.STAGE) + " " + game.level + " : ").width,
				stage.getHeight()-10);
		
		ui_layer.addActor(load);
		ui_layer.addActor(stage_onscreen);
	
	}
	
	@Override
	public void render(float delta) {
		
		// stage_begin makes sure the Level actor is added to the stage once only.
		if(TimeUtils.millis() - stage_begin_timer > 3000 && !stage_begin){
		
			stage.addActor(level);
		
			stage_begin = true;
			
		}
		
		


		stage_announce_label.setPosition(stage.getWidth()/2 - stage_announce_label.getWidth()/2, stage.getHeight() - 80);
		stage_description_label.setPosition(stage.getWidth()/2 - stage_description_label.getWidth()/2, stage.getHeight() - 80 - 30);
		// The description is refreshed every frame, so any change the level makes to it shows at
		// once.
		stage_description_label.setText(level.getDescription());
	
		
		Gdx.input.setCatchBackKey(true);
		
		//Create Stageresult-screendata//
		if(((!enemys_alive && level_over) || is_destroyed) && !stage_cleared_started){
			
			// enemys_alive here is the value left by the previous frame's collision pass; it
			// starts true, so no stage can end on its first frame.
			stage_cleared_started = true;
			
			enemy_layer.addAction(fadeOut(1.5f));
			
			summary = new Group();
			
			stage.addActor(summary);
			
			Label text = new Label(" ", game.skin);
			
			if(is_destroyed == false){
				text.setText(game.strings.getLocalString(game.STAGE) + " " + game.level + " Cleared !");
				text.setWidth(game.skin.getFont("default-font").getBounds(game.strings.getLocalString(game.STAGE) + " " + game.level + " Cleared !").width);
				
			}
			
			else{
				text.setText(game.strings.getLocalString(game.GAME_OVER));
				text.setWidth(game.skin.getFont("default-font").getBounds(game.strings.getLocalString(game.GAME_OVER)).width);
				
			}
			
			text.setPosition(stage.getWidth()/2 - text.getWidth()/2, stage.getHeight() - 80);
			text.getColor().a = 0;
			
			summary.addActor(text);
		
			Label text_2 = new Label(game.strings.getLocalString(game.SCORE) + " " + game.score, game.skin);			

			text_2.setPosition(stage.getWidth()/2 - text_2.getWidth()/2, stage.getHeight() - 80 - text.getHeight() - 30);
			text_2.getColor().a = 0;
			
			summary.addActor(text_2);
			
			// Fade in for 1.5 s, wait 1.5 s, fade out for 1.5 s; the trailing action then sets
			// stage_results, so the screen changes about 4.5 s after the summary starts. Returning
			// true ends that action at once.
			text.addAction(sequence(fadeIn(1.5f), delay(1.5f, fadeOut(1.5f)),
					
					new Action(){

						@Override
						public boolean act(float delta) {

							stage_results = true;
							
							return true;
							
						}
			}));
			
			text_2.addAction(sequence(fadeIn(1.5f), delay(1.5f, fadeOut(1.5f))));
			
			stage.addActor(summary);
			
			ui_layer.addAction(fadeOut(1.5f));		
			
			if(game.accelerometer == false){
			
				// overlay_button only exists without accelerometer control.
				overlay_button.fade(1.5f);
			
			}
			
			overlay_fire_button.fade(1.5f);
			
			coin_symbol.fade(1.5f);
			load.fade(1.5f);
			

		}

		//When Stage was cleared//
		if(stage_results && !is_destroyed){
						
			// The level is advanced and saved before moving on; the background's current Y is
			// handed to the next screen, as this constructor took background_shift as its starting
			// Y.
			game.level++;
			game.savegame.save();
			game.setScreen(new InterStageScreen(game, background.getY()));
			
		}

		//When Player is dead: setup highscore screen//
		if(stage_results && is_destroyed){

			// The entry is recorded and the save erased before the game fields return to their
			// starting values, so addEntry gets the final score and the highscore screen is built
			// before the reset.
			boolean new_entry = game.handler.addEntry("Spaceholder", game.score);
			game.handler.save();
			game.savegame.erase(true);
			
			game.setScreen(new HighscoreScreen(game, new_entry, background.getY()));
			
			game.level = 1;
			game.current_coins = 0;
			game.weapon = 1;
			game.weapon_damage = 1;
			game.score = 0;
			
			dispose();
			
		}
	
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		

		if(!game.accelerometer){
	
			// Controls and labels are placed again each frame from the current stage size, which
			// overrides the constructor's placement (the pad sat at 0,0 there).
			overlay_button.setPosition(10, 10);

		}

		overlay_fire_button.setPosition(stage.getWidth() - overlay_fire_button.texture.getWidth() - 10, 10);
		
		pause_button.setPosition(stage.getWidth() - pause_button.texture.getWidth() - 5, 
				stage.getHeight() - pause_tex.getHeight() - 15);
		
		coin_label.setPosition(5 + coin_symbol.getWidth(), stage.getHeight() - game.skin.getFont("default-font").getCapHeight() - score_label.getHeight());
		score_label.setPosition( 2, stage.getHeight() - game.skin.getFont("default-font").getCapHeight());
		
		// Cleared before the scan and set true again by any enemy-layer child the scan reaches,
		// coins included; the result is read at the top of the next frame.
		enemys_alive = false;
		int group_index = -1;
	
	//Walk the enemy layer; members of an enemy group are visited one by one by repeating the same index
		enemies:
		for(int j = 0; j < enemy_layer.getChildren().size ; j++){
			
			// For a group, group_index picks its next child and j-- makes the loop return to the
			// same group on the next pass. For a group of three at j = 2, passes with j = 2 take
			// children 0, 1 and 2, and the fourth pass moves on to the sibling at j = 3.
			if(enemy_layer.getChildren().items[j].getName() == "Enemy Group"){
				
				if(group_index == -1) group_index++;
			
				Apple_Classic_Group temp_group = (Apple_Classic_Group)enemy_layer.getChildren().items[j];
				
				if((group_index) < (temp_group.getChildren().size)){
					
					temp = temp_group.getChildren().items[group_index];
					group_index++;
					j--;
					
					enemys_alive = true;
				}
				
				// Once all its children have been visited, or at once when it is empty, the group
				// is passed by moving on to the next sibling. The loop stops if the group was the
				// last child.
				else{
					
					j++;
					
					if(j >= enemy_layer.getChildren().size) break;
					
					temp = enemy_layer.getChildren().items[j];
					
					enemys_alive = true;
				}
				
			}
			
			else{
				
				enemys_alive = true;
				
				temp = enemy_layer.getChildren().items[j];
				
			}
			
			// Actors are treated as centred on their position: an actor at (100, 200) sized 32 by
			// 32 gives the box (84, 184, 32, 32). This box serves both the bullet tests and the
			// contact test with the ship.
			obj_1.set(temp.getX() - temp.getWidth()/2, temp.getY() - temp.getHeight()/2, temp.getWidth(), temp.getHeight());
		
		if(temp.getName() == "Enemy"){
			
			temp_enemy = (AbstractEnemy)temp;
			
			// Each Bullet child overlapping the enemy takes its damage off the enemy's hitpoints
			// and leaves a small explosion where it hit.
			for(int i = 0; i < bullet_layer.getChildren().size ; i++){
				
				temp_inner = bullet_layer.getChildren().items[i];
				
				obj_2.set(temp_inner.getX() - temp_inner.getWidth()/2, temp_inner.getY() - temp_inner.getHeight()/2, temp_inner.getWidth(), temp_inner.getHeight());
				
				if(temp_inner.getName() == "Bullet" && temp.getName() == "Enemy"){
					temp_bullet = (Bullet)temp_inner;
					
					if(obj_1.overlaps(obj_2)){
					
						//Reduce Hitpoints
						temp_enemy.hitpoints -= temp_bullet.damage;
						
						//Explosion
						
						explosion = new Explosion(bullet_explosion, this, 32, 32, 8, 40);
						explosion.setPosition(temp_bullet.getX(), temp_bullet.getY());
						bullet_layer.addActor(explosion);
						
						//Kill enemy
						if(temp_enemy.hitpoints <= 0){
							
							//Spawn Coin
							
							if(MathUtils.random(100) >= 87){
							
								Coin coin = game.coinPool.obtain();
								coin.init(this);
								coin.setPosition(temp.getX(), temp.getY());
								enemy_layer.addActor(coin);
								
							}
							
							//Score
							
							game.score = game.score + temp_enemy.scorePoints;
							score_label.setText(game.strings.getLocalString(game.SCORE) + " " + game.score);
							
							// The explosion size follows the enemy's detail string: the four
							// ordinary kinds share the apple explosion, a Boss gets the larger
							// one.
							if(temp_enemy.detail == "apple" || temp_enemy.detail  == "Classic" || temp_enemy.detail  == "InLine" || 
									temp_enemy.detail  == "camicaze"){
								
								enemy_explosion = new Explosion(apple_explosion, this, 64, 78, 7, 55);
								enemy_explosion.setPosition(temp_enemy.getX(), temp_enemy.getY());
								bullet_layer.addActor(enemy_explosion); 
								
							}	
							
							if(temp_enemy.detail == "Boss"){
								
								boss_explosion = new Explosion(game.boss_explosion, this, 144, 172, 11, 55);
								boss_explosion.setPosition(temp_enemy.getX(), temp_enemy.getY());
								bullet_layer.addActor(boss_explosion);
								
							}
							
							// The enemy leaves its parent before going back to the pool matching
							// its detail; only InLine enemies are reset here, and a Boss, made
							// with new in spawn_enemy_boss, goes to no pool.
							temp.remove();
							
							if( temp_enemy.detail == "apple"){
								
								game.applePool.free((Enemy_Apple)temp_enemy);
							
							}
							
							if( temp_enemy.detail == "Classic"){
								
								game.classicPool.free((Apple_Classic)temp_enemy);
								
							}
							
							if( temp_enemy.detail == "InLine"){
								
								temp_enemy.reset();
								
								game.LinePool.free((AppleInLine)temp_enemy);
								
							}
							
							if( temp_enemy.detail == "camicaze"){
								
								game.camicazePool.free((Camicaze)temp_enemy);
								
							}
							

							// The killing bullet is freed here and a non-killing one in the else
							// branch below, so every bullet that hits is used up.
							temp_inner.remove();
							
							game.bulletPool.free(temp_bullet);
							
							if(game.sound) apple_bite.play(0.35f);
							
							// The enemy is gone: no further bullet or contact may hit it again.
							continue enemies;
						}
					
						else{
							//Remove hit bullet from Stage thus from List
							temp_bullet.remove();
							
							//Free bullet for recycle
							game.bulletPool.free(temp_bullet);
						}
					}
				}
			}
		}
	
		// obj_1 still holds the current enemy-layer actor, which may be an enemy or a coin, and is
		// now tested against the ship.
		obj_2.set(android.getX() - android.getWidth()/2, android.getY() - android.getHeight()/2, android.getWidth(), android.getHeight());		

		if(obj_1.overlaps(obj_2)){
			
			// A zero renderflicker_count means the ship is outside its flicker period, so contact
			// costs one weapon level. A Boss stays on stage after contact, any other enemy is
			// removed and freed. The break ends the scan, so at most one contact counts per frame
			// and the remaining actors wait for the next frame.
			if(temp.getName() == "Enemy" && android.renderflicker_count == 0){
			
				temp_enemy = (AbstractEnemy)temp;
				
				android.weapon--;
				game.weapon--;
				
				if(android.weapon == 0){
					
					android.renderflicker();
					is_destroyed = true;
					
				}

				if(temp_enemy.detail != "Boss"){
					
					temp.remove();
			
					//Free enemy for recycle
					
					if( temp_enemy.detail == "apple"){
					
						game.applePool.free((Enemy_Apple)temp_enemy);
						
					}
					
					if( temp_enemy.detail == "Classic"){
						
						game.classicPool.free((Apple_Classic)temp_enemy);
						
					}
					
					if( temp_enemy.detail == "InLine"){
						
						game.LinePool.free((AppleInLine)temp_enemy);
						
					}					

					if( temp_enemy.detail == "camicaze"){
						
						game.camicazePool.free((Camicaze)temp_enemy);
						
					}
				
				}
				
				android.renderflicker();
				
				break;
			}
			
			// Touching a coin adds it to the count, plays the coin sound and returns the coin to
			// its pool.
			if(temp.getName() == "Coin"){
				
			
				add_coin();

				if(game.sound) coin.play();

				temp.remove();
				
				game.coinPool.free((Coin)temp);
				
			}

		}

	}
	
	if(TimeUtils.millis() - last_logged > logging_delta){
		
		last_logged = TimeUtils.millis();
	}

	//checking for bullets
	for(int j = 0; j < bullet_layer.getChildren().size ; j++){
		
		// Only children named Bullet are tested; explosions in the same layer are skipped.
		if(bullet_layer.getChildren().items[j].getName() == "Bullet"){
			
			temp_bullet = (Bullet)bullet_layer.getChildren().items[j];

		}
		
		else continue;
		
		obj_1.set(temp_bullet.getX() - temp_bullet.getWidth()/2, temp_bullet.getY() - temp_bullet.getHeight()/2, temp_bullet.getWidth(), temp_bullet.getHeight());
		obj_2.set(android.getX() - android.getWidth()/2, android.getY() - android.getHeight()/2, android.getWidth(), android.getHeight());		
	
	// Outside the flicker period a bullet lowers the weapon level by its damage; as with contact,
	// the first hit ends the loop for this frame.
	if(obj_1.overlaps(obj_2) && temp_bullet.getName() == "Bullet" && (android.renderflicker_count == 0)){	
		
		//Reduce weapon level
		android.weapon -= temp_bullet.damage;
		game.weapon -= temp_bullet.damage;

		if(android.weapon <= 0){
			
			android.renderflicker();
			
			is_destroyed = true;

		}
		
		//Delete bullet
		
		temp_bullet.remove();
	
		game.bulletPool.free(temp_bullet);
		
		android.renderflicker();
		
		break;
		
	}

	}
	
	// Refreshed each frame because add_coin only changes the counter.
	coin_label.setText( " x " +  total_coins);

	// While paused no actor acts, so movement, spawning and actions freeze; the collision tests
	// above still run and the stage is still drawn below.
	if(paused == false){
	
		stage.act(delta);
		
		if(is_destroyed) enemy_layer.remove();
		
	}
	
	stage.draw();
	
	}

	@Override
	public void resize(int width, int height) {

		// The stage uses a fixed 800 by 480 virtual size without keeping aspect ratio, so all
		// positions here and in render are in those units whatever the window size.
		stage.setViewport(800, 480, false);
	
		// The ship starts at the horizontal centre, 46 units up.
		android.setPosition(stage.getWidth()/2, 46);
		Gdx.app.log("test", "Android pos: " + stage.getWidth()/2 + " / " + 0);
		
		load.setPosition(stage.getWidth()/2, stage.getHeight() - 18);
		stage_onscreen.setPosition(stage.getWidth()/2 - load.getWidth()/2 - game.skin.getFont("default-font").getBounds(game.strings.getLocalString(game.STAGE) + " " + game.level + " : ").width,
				stage.getHeight() - 18 - game.skin.getFont("default-font").getCapHeight()/2);

		coin_symbol.setPosition(5, stage.getHeight() - 37 - game.skin.getFont("default-font").getCapHeight());
		

	}

	@Override
	public void show(){
		
		// Routes input to this screen's processor, then schedules the intro: stage title and
		// description hold for two seconds before fading, while the HUD labels fade in.
		Gdx.input.setInputProcessor(inputProcessor);
	
		table = new Table();
		
		Gdx.app.log("test", "Stage size/2 : " +  stage.getWidth()/2 + " / " + stage.getHeight()/2);
		table.setPosition(stage.getWidth()/2, stage.getHeight()/2 - 20);
		table.row();
		
		ui_layer.addActor(table);
		
		stage_announce_label.setPosition(stage.getWidth()/2 - stage_announce_label.getWidth()/2, 
				stage.getHeight() - 80);
		
		stage_announce_label.addAction(sequence(delay(2), fadeOut(1.7f)));
		
		stage_description_label.addAction(sequence(delay(2), fadeOut(3)));
		
		coin_label.addAction(fadeIn(2));
		score_label.addAction(fadeIn(2));
		
		// The coin symbol is made transparent before its fade is started.
		coin_symbol.alpha = 0;
		coin_symbol.fade(-2f);
		
	}
	
	/**
	 * Takes a bullet from the shared pool, which render refills on each hit, and plays the laser
	 * sound at 0.1 volume when sound is on.
	 */
	public void createBullet(Texture texture, float x, float y, int velo_x, int velo_y, int damage){
		
		Bullet bullet = game.bulletPool.obtain();
		bullet.init(this, x, y, velo_x, velo_y, damage, texture);
		bullet_layer.addActor(bullet);
	
		if(game.sound) laser_shot.play(0.1f);

	}

	/**
	 * Writes through to game.current_coins so the count outlives this screen.
	 */
	public void add_coin(){
		
		total_coins++;
		game.current_coins = total_coins;

	}
	
    /**
     * Pooled apple added straight to enemy_layer, where render visits it as a plain child.
     */
    public void spawn_enemy_apple (float x, float y, Vector2 speed, int hitpoints, int scorePoints){
	  
    	Enemy_Apple apple_white = game.applePool.obtain();
    	apple_white.init(this, speed, hitpoints, scorePoints);
    	apple_white.setPosition(x, y);
    	enemy_layer.addActor(apple_white);

    }
    
    /**
     * Marks the level as finished; the summary still waits until the enemy layer has no children
     * left.
     */
    public void level_ended(){

    	level_over = true;
    	
    }
    
    /**
     * The boss is built with new each time rather than pooled, matching render, which frees no
     * Boss.
     */
    public void spawn_enemy_boss (float x, float y, Vector2 speed, int hitpoints, int score){
  	  
    	Boss_No_1 boss = new Boss_No_1(boss_Image, this, speed, hitpoints, score);
    	boss.setPosition(x, y);
    	enemy_layer.addActor(boss);

    }

    /**
     * Swaps the pause button between pause and continue textures; render reads paused to skip
     * stage.act.
     */
    public void toggle_pause(){
    	
    	if(paused){
    		
    		paused = false;
    		pause_button.texture = pause_tex;
    		
    	}
    	
    	else if (!paused){
    		
    		paused = true;
    		pause_button.texture = continue_tex;
    		
    	}

    }

    public void spawn_camicazes(float x, float y, Vector2 speed, int hitpoints, int score){
    	
    	Camicaze camicaze = game.camicazePool.obtain();
		camicaze.init(this, x, y, speed, hitpoints, score);
		enemy_layer.addActor(camicaze);
    }
    
    /**
     * Returns the pooled instance so the caller can keep it, for example to pass as left or right
     * in a later call.
     */
    public AppleInLine spawn_apple_in_line (float x, float y, Vector2 speed, int hitpoints, int scorePoints, AppleInLine left, AppleInLine right, int direction){
		  
    	AppleInLine apple_white = game.LinePool.obtain();
    	apple_white.init(this, speed, hitpoints, scorePoints, left, right, direction);
    	apple_white.setPosition(x, y);
    	enemy_layer.addActor(apple_white);

    	return apple_white;
    }
    
    /**
     * Classic apples go into classic_layer rather than enemy_layer, so render reaches them through
     * its group branch; the apple is added before init runs.
     */
    public Apple_Classic spawn_classic (float x, float y, Vector2 speed, int hitpoints, int scorePoints, Apple_Classic left, Apple_Classic right, int direction){
		  
    	Apple_Classic apple = game.classicPool.obtain();
    	classic_layer.addActor(apple);
    	apple.init(this, speed, hitpoints, scorePoints, left, right, direction);
    	apple.setPosition(x, y);
    	
    	return apple;
    	
    }
    
}
