package com.obriza.invaders.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

/**
 * Shows the highscore table. When create_entry is set, the row named "Spaceholder" becomes a live
 * label that the player types into.
 */
public class HighscoreScreen extends AbstractScreen {


	private Group background_layer;
	private Texture background_texture;

	private Group foreground;
	private Image image;

	int index;
	
	Label name_enter;
	
	boolean create_entry;
	private float background_shift;
	
	HighscoreInputProcessor inputListener;

	String name_entered;

	boolean finished;

	int score;
	
	Texture return_tex;
	Overlay_Button return_arrow;
	
	public HighscoreScreen(Apple_Invaders game, boolean create_entry, float background_shift) {
		super(game);
		
		this.create_entry = create_entry;
		this.background_shift = background_shift;
		
		inputListener = new HighscoreInputProcessor(this);
		
		name_entered = "";
		// Without a new entry there is nothing to type, so the screen starts finished and Enter
		// leaves at once.
		finished = !create_entry;	//if nothing new was created text input is unnecessary
		score = 0;
		
		return_tex = new Texture(Gdx.files.internal("return_arrow.png"));
		return_arrow = new Overlay_Button(return_tex);
		return_arrow.setPosition(stage.getWidth()-return_tex.getWidth()-5, stage.getHeight()-return_tex.getHeight()-5);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		name_enter.setText(name_entered);
		
		// This runs on every frame once finished. It rewrites the name and saves the file each
		// time until the screen changes.
		if(finished & create_entry){	//the second is only true if a new highscore was added
			//hide the onscreen keyboard, save names, text change etc
			Gdx.input.setOnscreenKeyboardVisible(false);
			// index is set in show() to the "Spaceholder" row and stays 0 if no row matched.
			game.handler.names.get(index).name = name_entered;
			game.handler.save();
			table.setPosition(stage.getWidth() / 2, stage.getHeight() / 2);
		}
		
		if(finished){	//if finished (either with the textfield or with loading clearing and so on)
			//center the table
			table.setPosition(stage.getWidth() / 2, stage.getHeight() / 2);
		}else{
			// Shifts the table up by one cap height per row past the second, so the entry row
			// stays visible. For example, index 5 gives 3 cap heights plus 80.
			table.setPosition(stage.getWidth() / 2, stage.getHeight() / 2 
					+ game.skin.getFont("default-font").getCapHeight() * Math.max(0,index - 2)
					+ 80);			//80 is the amount of space between the title and the emtry txt field
		}
		
		return_arrow.setPosition(stage.getWidth() - return_tex.getWidth() - 5,
									stage.getHeight() - return_tex.getHeight() - 5);
	}

	@Override
	/**
	 * Update the screen and reset any widget involved in the scene graph
	 */
	public void resize(int width, int height) {
		// Fixed 800x480 virtual size, stretched without keeping aspect ratio.
		stage.setViewport(800,480,false);
		getTable().setPosition(stage.getWidth() / 2, stage.getHeight() / 2);
		
		return_arrow.setPosition(stage.getWidth() - return_tex.getWidth() - 5,
									stage.getHeight() - return_tex.getHeight() - 5);
	}
	
	@Override
	/**
	 * Creates the basic table.
	 */
	protected Table getTable() {
		// Creates the table only on first use, so repeated calls reuse it.
		if (table == null) {
		    table = new Table(getSkin());
		    table.setFillParent(true);
		    stage.addActor(table);
		}
		return table;
	}

	@Override
	public void show() {
		super.show();
		
		
		
		// render() calls setText on this label, so show() must run before the first render.
		name_enter = new Label("",game.skin);
		
		Gdx.input.setInputProcessor(inputListener);
		
		Gdx.input.setCatchBackKey(true);
		
		/*
		 * Add the groupings to the stage
		 * -bottom Background
		 * -top Foreground with the stage
		 */
		background_layer = new Group();
		foreground = new Group();
		
		//init the textures
		background_texture = new Texture(Gdx.files.internal("all2.png"));

		//add the layers to the stage
		stage.addActor(background_layer);
		stage.addActor(foreground);

		Background background_actor = new Background(background_texture, 0);
		background_actor.setSize(background_texture.getWidth(), background_texture.getHeight());
		background_actor.setPosition(0, background_shift);
		background_layer.addActor(background_actor);
		
		/*
		 * Foreground screen
		 */
		table = new Table(game.getSkin());
		table.setFillParent(true);
		foreground.addActor(table);

		table.add(game.strings.getLocalString(game.HIGHSCORE)).spaceBottom(50).align(Align.center).colspan(3);
		table.row();
		for(int i = 0; i<game.handler.names.size(); i++){	//each one of the highscore elements
			table.add(String.valueOf(i+1)+ ": ").align(Align.right);
			
			// == compares references. Only the same String instance matches, so names read from
			// the file by substring do not.
			if(game.handler.names.get(i).name == "Spaceholder"){	//if the highscore entry is a space holder
				score = game.handler.names.get(i).score;
				index = i;
				table.add(name_enter);
				// Opens the on-screen keyboard on devices that use one, for the name input.
				Gdx.input.setOnscreenKeyboardVisible(true);
			}else{		//if the highscore is already finished -> show name and score
				table.add(game.handler.names.get(i).name + "    ").align(Align.left);
			}
			
			table.add(String.valueOf(game.handler.names.get(i).score)).align(Align.right);
			table.row();
		}
		
		if(finished){
			table.setPosition(stage.getWidth() / 2, stage.getHeight() / 2);
		}else{
			// Only an initial placement, since render() sets the table position again every frame.
			table.setPosition(stage.getWidth() / 2, game.skin.getFont("default-font").getCapHeight()*Math.max(1,index-1)
					+ 50);			//50 is the amount of space between the title and the emtry txt field
		}
		
		return_arrow.addListener(inputListener);
		foreground.addActor(return_arrow);
		
	}

	@Override
	/**
	 *  Returns to the menu screen.
	 */
	public void dispose() {
		// Leaving goes through dispose(). The input processor calls it on Back and on the closing
		// Enter.
		game.setScreen(new MenuScreen(game, background_shift));
	}

	@Override
	public void hide() {
		// Leaving releases the stage and the textures loaded here.
		stage.dispose();
		return_tex.dispose();
		background_texture.dispose();
	}

	public void returnToMenu(){
		game.setScreen(new MenuScreen(game, background_shift));
	}
	
}
