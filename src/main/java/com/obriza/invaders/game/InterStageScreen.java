/*
 * Runs the shop shown between stages, where coins buy the next bullet level or damage level before
 * play continues. The constructor loads the textures and builds the widgets from the game's
 * current weapon, damage and coin values, and show() lays them out in a seven-column table over
 * the shifted background and attaches touch listeners. Each buy listener asks the game to raise
 * the level, charges coins, then rewrites the button, cost label, level images and coin count from
 * the new values. The continue button advances the stage counter and opens a GameScreen, and
 * hide() releases the input processor, the stage and the textures loaded here.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class InterStageScreen extends AbstractScreen {

	private Group background_layer;
	private Texture background_texture;
	
	Table_bars bar_6, bar_7, bar_8;

	private Group foreground;
	private Image image;

	Label coin_label;
	
	Texture upgrade_1, upgrade_2;
	
	/**
	 * Vertical offset given to the background actor in show().
	 */
	float background_shift;
	
	InterStageScreenListener listener;
	
	Texture[] upgrade_texs;
	Texture[] damage_texs;
	Texture arrow_tex;
	Texture coin_tex;
	Texture bar_tex;
	private Overlay_Button coin_symbol;
	
	Image upgrade_to,upgrade_from, damage_to,damage_from;
	
	Texture shop_bg_tex;
	Image shop_bg;
	Image arrow, arrow_2;
	Image coin_image, coin_image_2, coin_image_3;
	
	TextButton upgrade_weapon_Button;
	Label cost_label_bullet;
	TextButton upgrade_weapon_damage;
	Label cost_label_damage;
	
	TextButton continue_button;
	Table_bars bar,bar_2,bar_3,bar_4,bar_5;
	
	public InterStageScreen(Apple_Invaders game, float background_shift) {
		super(game);
		this.background_shift = background_shift;
		
		// Built from the coin count at construction; both buy listeners rewrite it after every
		// purchase attempt.
		coin_label = new Label(" x " + String.valueOf(game.current_coins), game.skin);
		
		listener = new InterStageScreenListener(this);
		
		coin_tex = new Texture(Gdx.files.internal("coin_new_32.png"));
		bar_tex = new Texture(Gdx.files.internal("blue_bar.png"));
		
		coin_symbol = new Overlay_Button(coin_tex);
		
		// Bullet level images indexed by level minus one; indices 0 to 4 are filled, so this
		// relies on weapon_maximum being at least 5.
		upgrade_texs = new Texture[game.weapon_maximum];
		upgrade_texs[0] = new Texture(Gdx.files.internal("upgrade_0.png"));
		upgrade_texs[1] = new Texture(Gdx.files.internal("upgrade_1.png"));
		upgrade_texs[2] = new Texture(Gdx.files.internal("upgrade_2.png"));
		upgrade_texs[3] = new Texture(Gdx.files.internal("upgrade_3.png"));
		upgrade_texs[4] = new Texture(Gdx.files.internal("upgrade_4.png"));
		
		// Damage level images, indexed and filled the same way as the bullet images, so
		// weapon_damage_max must be at least 5.
		damage_texs = new Texture[game.weapon_damage_max];
		damage_texs[0] = new Texture(Gdx.files.internal("damage_1.png"));
		damage_texs[1] = new Texture(Gdx.files.internal("damage_2.png"));
		damage_texs[2] = new Texture(Gdx.files.internal("damage_3.png"));
		damage_texs[3] = new Texture(Gdx.files.internal("damage_4.png"));
		damage_texs[4] = new Texture(Gdx.files.internal("damage_5.png"));
		
		arrow_tex = new Texture(Gdx.files.internal("arrow.png"));
		
		
		// Levels start at 1, so "from" shows the current level at index weapon-1 and "to" the next
		// level at index weapon, capped at 4. With weapon 2 the pair is upgrade_1 then upgrade_2;
		// at weapon 5 both show upgrade_4. A level of at least 1 is required here.
		upgrade_to = new Image(new TextureRegionDrawable(new TextureRegion(upgrade_texs[Math.min(4, game.weapon)])));
		upgrade_from = new Image(new TextureRegionDrawable(new TextureRegion(upgrade_texs[game.weapon-1])));
		damage_to = new Image(new TextureRegionDrawable(new TextureRegion(damage_texs[Math.min(4, game.weapon_damage)])));
		damage_from = new Image(new TextureRegionDrawable(new TextureRegion(damage_texs[game.weapon_damage-1])));
		
		shop_bg_tex = new Texture(Gdx.files.internal("shop_bg.png"));
		shop_bg = new Image(shop_bg_tex);
		
		arrow = new Image(arrow_tex);
		arrow_2 = new Image(arrow_tex);
		
		coin_image = new Image(coin_tex);
		coin_image_2 = new Image(coin_tex);
		coin_image_3 = new Image(coin_tex);
		
		
		// At the top level the button reads MAX in red with a cost of 0; otherwise the label shows
		// weapon_upgrade_cost[weapon-1], the price of the step up from the current level, so level
		// 2 shows cost[1].
		if(game.weapon == game.weapon_maximum){
			upgrade_weapon_Button = new TextButton("MAX", game.getSkin());
			cost_label_bullet = new Label(" x " + 0, game.skin);
			upgrade_weapon_Button.setColor(0.9f, 0, 0, 1);
		}else{
			upgrade_weapon_Button = new TextButton(game.strings.getLocalString(game.BUY), game.getSkin());
			cost_label_bullet = new Label(" x " + String.valueOf(game.weapon_upgrade_cost[game.weapon-1]), game.skin);
		}
		if(game.weapon_damage == game.weapon_damage_max){
			upgrade_weapon_damage = new TextButton("MAX", game.getSkin());
			upgrade_weapon_damage.setColor(.9f, 0, 0, 1);
			cost_label_damage = new Label(" x " + 0, game.skin);
		}else{
			upgrade_weapon_damage = new TextButton(game.strings.getLocalString(game.BUY), game.getSkin());
			cost_label_damage = new Label(" x " + String.valueOf(game.weapon_damage_upgrade_cost[game.weapon_damage - 1]), game.skin);
		}
		
		continue_button = new TextButton(game.strings.getLocalString(game.CONTINUE_), game.getSkin());
		
		// In show(), bar and bar_2 serve as separators between the table rows.
		bar = new Table_bars(bar_tex);
		bar_2 = new Table_bars(bar_tex);
		bar_3 = new Table_bars(bar_tex);
		bar_4 = new Table_bars(bar_tex);
		bar_5 = new Table_bars(bar_tex);
		
		setTable();
	}

	@Override
	public void render(float delta) {
		
		// Clears to dark blue before the stage acts and draws.
		Gdx.gl.glClearColor(0f,0f,0.2f,1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	
		//update things
		bar.setSize(448, 2);
		bar_2.setSize(448, 2);
		
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// The stage works in a fixed 800 by 480 space whatever the window size, so the 460 by 255
		// table is placed at (170, 112.5). The libGDX Game calls resize after show when a screen
		// is set, so this sizes and centres the table that show() built.
		stage.setViewport(800,480,false);
		table.setSize(460, 255);
		table.setPosition((stage.getWidth()-table.getWidth())/2,(stage.getHeight()-table.getHeight())/2);
		table.setBackground(shop_bg.getDrawable());
		bar.setSize(448, 2);
		bar_2.setSize(448, 2);
		
	}

	@Override
	public void show() {
		super.show();
		/*
		 * Set the listener to handle all input events
		 */
		Gdx.input.setInputProcessor(listener);
		
		// Catching the back key stops Android from handling it itself, so it reaches the input
		// processor set above.
		Gdx.input.setCatchBackKey(true);
		
		/*
		 * Add the groupings to the stage
		 * -bottom Background
		 * -top Foreground with the stage
		 */
		background_layer = new Group();
		foreground = new Group();
		
		foreground.addActor(coin_label);
		
		//init the textures
		background_texture = new Texture(Gdx.files.internal("all2.png"));

		//add the layers to the stage
		stage.addActor(background_layer);
		stage.addActor(foreground);
		
		// Final because the continue listener reads its current Y to pass on to the next
		// GameScreen.
		final Background background_actor = new Background(background_texture, 0);
		background_actor.setSize(background_texture.getWidth(), background_texture.getHeight());
		background_actor.setPosition(0, background_shift);
		background_layer.addActor(background_actor);
		
		/*
		 * Foreground screen
		 */

		table = new Table(game.getSkin());
		
		foreground.addActor(table);

		table.debug();
		table.center();
		table.defaults().spaceBottom(3);
		
		table.setBackground(shop_bg.getDrawable());
		
		// Each full row holds seven columns, which is why the separator rows span 7 and the last
		// row's 1 + 2 + 4 colspans also add up to 7.
		table.add(upgrade_from).size(60,60);
		table.add(arrow).size(26,12);
		table.add(upgrade_to).size(60,60);
		table.add(game.strings.getLocalString(game.BULLETS)).align(Align.left).padLeft(5);
		table.add(coin_image).size(32,32);
		table.add(cost_label_bullet).size(50,60).align(Align.left);
		table.add(upgrade_weapon_Button).width(85);
		table.row();
		//a bar
		table.add(bar).colspan(7).size(table.getWidth(),5);
		table.row();
		table.add(damage_from).size(damage_from.getWidth(), damage_from.getHeight());
		table.add(arrow_2).size(26,12);
		table.add(damage_to).size(damage_to.getWidth(), damage_to.getHeight());
		table.add(game.strings.getLocalString(game.DAMAGE)).spaceRight(50).align(Align.left).padLeft(5);
		table.add(coin_image_2);
		table.add(cost_label_damage).size(50,60).align(Align.left);
		table.add(upgrade_weapon_damage).width(85);
		table.row();
		table.add(bar_2).colspan(7).size(table.getWidth(),5);
		table.row();
		table.add(coin_image_3).spaceTop(60);
		// Negative padding pulls the count left, toward the coin image in the column before it.
		table.add(coin_label).padLeft(-13).colspan(2).align(Align.left).spaceTop(60);
		table.add(continue_button).colspan(4).align(Align.right).spaceTop(60);

		
		/*
		 * Add interaction
		 */
		continue_button.addListener(new InputListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The stage counter is raised before the GameScreen is built, so the new screen
				// starts from the next stage.
				game.current_stage++;
				game.setScreen(new GameScreen(game, game.level, background_actor.getY()));
				Gdx.app.log("test", "touch down event on next stage button");
				return true;
			}		
		});

		upgrade_weapon_Button.addListener(new InputListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The coin check runs first, so increase_firepower is not called with fewer than 4
				// coins. When it returns true the level has already risen, so weapon-2 indexes the
				// step just bought: going from level 2 to 3 charges weapon_upgrade_cost[1], the
				// price the label showed.
				if( game.current_coins >= 4 && game.increase_firepower()){
					game.current_coins -= game.weapon_upgrade_cost[game.weapon
							-2];
				}
				
				// The widgets are refreshed after every touch, whether or not a purchase went
				// through.
				if(game.weapon == game.weapon_maximum){
					upgrade_weapon_Button.setText("MAX");
					upgrade_weapon_Button.setColor(0.9f, 0, 0, 1);
					cost_label_bullet.setText(" x " + 0);
				}else{
					upgrade_weapon_Button.setText(game.strings.getLocalString(game.BUY));
					// In this branch weapon is below weapon_maximum, so index weapon stays inside
					// the array without the cap used in the constructor.
					upgrade_to.setDrawable(new TextureRegionDrawable(new TextureRegion(upgrade_texs[game.weapon])));
					upgrade_from.setDrawable(new TextureRegionDrawable(new TextureRegion(upgrade_texs[game.weapon-1])));
					
					cost_label_bullet.setText(" x "+game.weapon_upgrade_cost[game.weapon-1]);
				}
				
				
				
				
				coin_label.setText(" x " + String.valueOf(game.current_coins));
				
				Gdx.app.log("test", "touch down event on weapon upgrade button");

				return true;
			}		
		});
		
		upgrade_weapon_damage.addListener(new InputListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Same scheme as the bullet button, with a 6-coin check and weapon_damage-2 as the
				// cost index once the level has risen.
				if( game.current_coins >= 6 && game.increase_weapon_damage()){
					game.current_coins -= game.weapon_damage_upgrade_cost[game.weapon_damage
							-2];
				}
				
				if(game.weapon_damage == game.weapon_damage_max){
					upgrade_weapon_damage.setText("MAX");
					upgrade_weapon_damage.setColor(0.9f, 0, 0, 1);
					cost_label_damage.setText(" x " + 0);
				}else{
					upgrade_weapon_damage.setText(game.strings.getLocalString(game.BUY));
					
					damage_to.setDrawable(new TextureRegionDrawable(new TextureRegion(damage_texs[game.weapon_damage])));
					damage_from.setDrawable(new TextureRegionDrawable(new TextureRegion(damage_texs[game.weapon_damage-1])));
					
					cost_label_damage.setText(" x " + game.weapon_damage_upgrade_cost[game.weapon_damage-1]);
				}
				
				
				
				
				coin_label.setText(" x " + String.valueOf(game.current_coins));
				
				Gdx.app.log("test", "touch down event on weapon upgrade speed");

				return true;
			}		
		});
		
		

		
	}

	/**
	 * Unsets the input processor, logs and disposes all resources taken by this screen
	 */
	@Override
	public void hide(){
		// Clearing the processor stops key and touch events from reaching the listener once the
		// screen is left.
		Gdx.input.setInputProcessor(null);
		Gdx.app.log("test", "Menu screen unset as input processor");
		dispose();
	}
	
	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		// Releases the stage and the textures loaded here. hide() calls this, so it runs whenever
		// the screen is left.
		stage.dispose();
		// Every array slot is disposed, so each must hold a texture.
		for(Texture texture : upgrade_texs) texture.dispose();
		for(Texture texture : damage_texs) texture.dispose();
		coin_tex.dispose();
		bar_tex.dispose();
		arrow_tex.dispose();
		shop_bg_tex.dispose();
		// This texture is created in show(), so dispose relies on show() having run first.
		background_texture.dispose();
		
	}

}
