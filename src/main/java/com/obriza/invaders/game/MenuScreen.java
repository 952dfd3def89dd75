/*
 * Builds and runs the main menu: show() puts a background actor at the received offset behind a
 * foreground of localized buttons in nested tables. Each button's touch listener switches the game
 * to another screen and passes the background actor's current y, so the next screen keeps the same
 * background offset. The two new-game buttons wipe the savegame and reset progress before
 * starting, and the continue button loads the save first. render() and resize() keep the outer
 * table centred on an 800 by 480 virtual stage, and hide() releases input and disposes this
 * screen's stage and texture.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public class MenuScreen extends AbstractScreen{
	
	private Image image;
	private Group background_layer; 
	private Group foreground;
	/**
	 * Vertical offset for the background actor, received from the previous screen so the
	 * background does not jump during the transition.
	 */
	private float background_shift;
	private Texture background_texture;
	private Background background;
	public Table outer_table, left_table, right_table;
	
	public MenuScreen(Apple_Invaders game, float background_shift) {
		super(game);
		this.background_shift = background_shift;
		setTable();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0,0,0.2f,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Recentred every frame before act and draw, so the layout follows the current stage size.
		outer_table.setPosition(stage.getWidth()/2, stage.getHeight()/2);
		
		stage.act(delta);
		stage.draw();
	
	}

	@Override
	public void resize(int width, int height) {
		// The third argument false stretches the fixed 800 by 480 virtual area to the window
		// without keeping the aspect ratio; the column widths in show() assume this 800 width.
		stage.setViewport(800, 480, false); // Using fixed virtual size
		outer_table.setPosition(stage.getWidth()/2, stage.getHeight()/2);	
	}

	@Override
	public void show() {
		
		super.show();
		// Lets the back key go to the system on this screen, unlike the options screen, which
		// catches it.
		Gdx.input.setCatchBackKey(false);
		background_layer = new Group();
		foreground = new Group();
		background_texture = new Texture(Gdx.files.internal("all2.png"));
		stage.addActor(background_layer);
		stage.addActor(foreground);
				
		Background background_actor = new Background(background_texture, 0);
		background_actor.setSize(background_texture.getWidth(), background_texture.getHeight());
		background_actor.setPosition(0, background_shift);
		background_layer.addActor(background_actor);
		
		TextButton starteasyGameButton = new TextButton(game.strings.getLocalString(game.EASY), game.getSkin());
		starteasyGameButton.addListener(new InputListener(){
			
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				
				game.weapon = 1;
				game.easy = true;
				// erase(true) deletes the save file and resets weapon, level, damage, coins and
				// score, so the game.level passed on the next line is 1.
				game.savegame.erase(true);
				game.setScreen(new GameScreen(game, game.level, background_actor.getY()));
				Gdx.app.log("test", "touch down event on start easy game button");
				return true;
			}
		});
		
		
		
		TextButton startGameButton = new TextButton(game.strings.getLocalString(game.NORMAL), game.getSkin());
		startGameButton.addListener(new InputListener(){
			
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				game.weapon = 1;
				game.easy = false;
				game.savegame.erase(true);
				game.setScreen(new GameScreen(game, game.level, background_actor.getY()));
				Gdx.app.log("test", "touch down event on start game button");
				return true;
			}
		});
		
		TextButton continueGameButton = new TextButton(game.strings.getLocalString(game.CONTINUE_), game.getSkin());
		continueGameButton.addListener(new InputListener(){
			
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// Restores level, weapon, damage, coins, score and the easy flag from the save
				// file into the game fields.
				game.savegame.load();
				game.setScreen(new InterStageScreen(game, background_actor.getY()));
				Gdx.app.log("test", "touch down event on start game button");
				return true;
			}
		});
		
		TextButton HighscoreButton = new TextButton(game.strings.getLocalString(game.HIGHSCORE), game.getSkin());
		HighscoreButton.addListener(new InputListener(){
			
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				
				game.setScreen(new HighscoreScreen(game, false, background_actor.getY()));
				Gdx.app.log("test", "touch down event on HighScore button");
				return true;
			}
		});
		
		TextButton DonationButton = new TextButton(game.strings.getLocalString(game.DONATE), game.getSkin());
		DonationButton.addListener(new InputListener(){
			
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
								
				game.a_interface.donate();
				
				return true;
			}
		});
		
		TextButton optionsButton = new TextButton(game.strings.getLocalString(game.OPTIONS), game.getSkin());
		optionsButton.addListener(new InputListener(){
			
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				game.setScreen(new OptionsScreen(game, background_actor.getY()));
				Gdx.app.log("test", "touch down event on Options button");
				return true;
			}
		});
		
		outer_table = new Table(game.getSkin());
		foreground.addActor(outer_table);
		outer_table.setFillParent(true);
		
		left_table = new Table(game.getSkin());
		right_table = new Table(game.getSkin());
		table = new Table(game.getSkin());
		
		// The first row holds the title across all three columns; the second row's widths of 250,
		// 300 and 250 add up to the 800-unit virtual width.
		outer_table.add(game.strings.getLocalString(game.TITLE)).spaceBottom(50).colspan(3);
		outer_table.row();
		outer_table.add(left_table).width(250).left().bottom();
		outer_table.add(table).align(Align.center).width(300);
		outer_table.add(right_table).align(Align.bottom).width(250).right();
		
		table.add(game.strings.getLocalString(game.START_GAME)).spaceBottom(20).colspan(2);
		table.row();
		
		// The continue button is offered only when exists is set; save, load and erase all update
		// that flag.
		if (game.savegame.exists){
			table.add(starteasyGameButton).size(150, 70).spaceBottom(20);
	        table.add(startGameButton).size(150, 70).spaceBottom(20);
	        table.row();
	        table.add(continueGameButton).size(150, 70).spaceBottom(20).colspan(2);
	        table.row();

		}
		else{
			// The 110 bottom spacing equals the 20 spacing, the 70-high continue row and its own
			// 20 spacing that are absent here, so the highscore button sits at the same height
			// either way.
			table.add(starteasyGameButton).size(150, 70).spaceBottom(110);
	        table.add(startGameButton).size(150, 70).spaceBottom(110);
			table.row();
		}
		
        
        table.add(HighscoreButton).size(200, 70).spaceBottom(20).colspan(2);
        table.row();
        
        left_table.add(optionsButton).size(200, 70).spaceBottom(5).left().bottom();
        right_table.add(DonationButton).size(200, 70).spaceBottom(5).right();
        
        outer_table.setPosition(stage.getWidth()/2, stage.getHeight()/2);
		
	}

	@Override
	public void hide() {
		// Clears the input processor so this screen's stage stops receiving events, then disposes
		// the screen; a new MenuScreen is created for each visit to the menu.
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
		// Frees the stage and the background texture that show() loaded; hide() calls this.
		stage.dispose();		    
		background_texture.dispose();
	}

}
