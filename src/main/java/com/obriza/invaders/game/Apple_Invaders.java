/*
 * Root libGDX Game that owns the assets, pools and upgrade state shared by the screens. The
 * constructor only stores the platform callback and string source and sets option defaults; create
 * then loads settings, shows the splash screen, builds the UI skin, sets starting upgrade values,
 * loads every texture and sound and maps string ids. The pools build new objects from textures
 * loaded in create, and render hands each frame to the current screen.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Pool;

public class Apple_Invaders extends Game

{

	private SpriteBatch batch;
	
	private Texture texture;
	
	private Sprite sprite;
	
	public Sound apple_bite;
	public Sound laser_shot;
	public Sound coin;
	
	public Music siren_start;
	public Music siren_looping;
	
        public Texture background_texture;
	public Texture androidImage;
	
	public Texture apple_white_Image;
	public Texture bulletImage;
	public Texture enemy_bullet_tex;
	public Texture boss_Image;
	
	public Texture continue_tex;
	public Texture pause_tex;
	public Texture camicaze_tex;
			
	public Texture apple_explosion;
	public Texture bullet_explosion;
	public Texture boss_explosion;
	
	public Texture control_button;
	public Texture round_button;
        public Texture load_frame_border;
	public Texture load_inside;

	Texture button;

        HighscoreHandler handler;
	
	private OrthographicCamera camera;
    
	/**
	 * Platform callback for donate, fixed at construction.
	 */
	public final Android_Interface a_interface;
	public Texture coinTexture;
	BitmapFont font;
	Skin skin;
	TextButton.TextButtonStyle buttonStyle;
	Label.LabelStyle label;
	/**
	 * Option flags; the constructor sets accelerometer off, sound on and normal difficulty, and
	 * create then calls setting.load.
	 */
	public boolean accelerometer;
        public boolean sound;
        public boolean easy;
        int level;
        int score;
        int weapon;
        int weapon_maximum;
        int weapon_damage;
        int weapon_damage_max;
        /**
         * Coin cost tables with one entry per step between levels 1 and 5; entry i prices the move
         * from level i+1 to i+2.
         */
        int [] weapon_upgrade_cost;
        int [] weapon_damage_upgrade_cost;
	int current_coins;
        int current_stage;
	
	/**
	 * Resource ids for localized strings, filled by process_Ids in the order getIds returns them.
	 */
	public int TITLE;
        public int START_GAME;
        public int EASY;
        public int NORMAL;
        public int CONTINUE_;
        public int HIGHSCORE;
        public int OPTIONS;
        public int DONATE;
        public int USE_ACCELEROMETER;
        public int HIGHSCORE_TITLE;
        public int BULLETS;
        public int DAMAGE;
        public int BUY;
        public int CLEARED;
        public int GAME_OVER;
        public int SCORE;
        public int STAGE;
        public int INTRO1;
        public int INTRO2;
        public int INTRO3;
        public int INTRO4;
        public int INTRO5;
        public int INTRO6;
        public int INTRO7;
        public int INTRO_ENDLESS;
        public int SOUND;
	
        SavegameHandler savegame;
	RessourceInterface strings;
        Settings setting;
	
        public Apple_Invaders(Android_Interface _a_interface, RessourceInterface _strings)
        {
                a_interface = _a_interface;
                strings = _strings;
                accelerometer = false;
                sound = true;
                easy = false;
        }

        public SplashScreen getSplashScreen()
        {
                return new SplashScreen(this);
        }
	
        /**
         * A Pool calls newObject only when it has no free object and reads the texture field at
         * that moment, so objects are meant to be obtained after create has loaded the textures.
         */
        public final Pool<Bullet> bulletPool = new Pool<Bullet>()
        {
                @Override
                protected Bullet newObject() 
                {
                    return new Bullet(bulletImage);
                }
            };
            
        public final Pool<Enemy_Apple> applePool = new Pool<Enemy_Apple>()
        {
            @Override
            protected Enemy_Apple newObject() 
            {
                return new Enemy_Apple(apple_white_Image);
            }
        };
        
        public final Pool<Camicaze> camicazePool = new Pool<Camicaze>()
        {
            @Override
            protected Camicaze newObject() 
            {
                return new Camicaze(camicaze_tex);
            }
        };   

		/**
		 * Both Apple_Classic and AppleInLine instances use apple_white_Image, like applePool.
		 */
		public final Pool<Apple_Classic> classicPool = new Pool<Apple_Classic>()
		{
			@Override
			protected Apple_Classic newObject()
            {
				return new Apple_Classic(apple_white_Image);
            }
        };


        public final Pool<AppleInLine> LinePool = new Pool<AppleInLine>()
        {
                @Override
                protected AppleInLine newObject() 
                {
                    return new AppleInLine(apple_white_Image);
                }
            };
            
        public final Pool<Coin> coinPool = new Pool<Coin>()
        {
                @Override
                protected Coin newObject() 
                {
                    return new Coin(coinTexture);
                }
            };
            
            

	
	@Override
	public void create()
	{	
		Gdx.app.log("test", "create called");
		
                savegame = new SavegameHandler(this);
                setting = new Settings(this);
                setting.load();

                // Game.setScreen shows the splash screen at once, so its show runs before the
                // assets below are loaded.
                setScreen(getSplashScreen());
		// Catches the Android back key so it reaches the game instead of closing the app.
		Gdx.input.setCatchBackKey(true);
		
		font = new BitmapFont();
		
		skin = new Skin(Gdx.files.internal("data/uiskin.json"));		
		// Nearest filtering on the first atlas texture keeps scaled pixels sharp.
		skin.getAtlas().getTextures().iterator().next().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		// Shrinks the default font's scale by 0.3.
		skin.getFont("default-font").scale(-0.3f);
		
		Image unchecked_image = new Image(new Texture(Gdx.files.internal("unchecked_box.png")));
		Drawable unchecked = unchecked_image.getDrawable();
		
		Image checked_image = new Image(new Texture(Gdx.files.internal("checked_box.png")));
		Drawable checked = checked_image.getDrawable();
		
                // Checkbox style built from the two box images and stored in the skin under
                // myCheckBoxStyle for lookup by name.
                CheckBox.CheckBoxStyle checkstyle = new CheckBox.CheckBoxStyle(unchecked, checked, skin.getFont("default-font"), Color.WHITE);
		skin.add("myCheckBoxStyle", checkstyle);

		weapon = 1;
		weapon_maximum = 5;
		weapon_damage = 1;
		weapon_damage_max = 5;
		
		current_stage = 0;
		current_coins = 0;
		// Weapon level 1 to 2 costs 4 coins, and 4 to 5 costs 40.
		weapon_upgrade_cost = new int [] {4, 12, 20, 40};
		weapon_damage_upgrade_cost = new int [] {10, 20, 30, 40};
                
                level = 1;
                score = 0;
                
                // Highscores are kept in highscore.txt in local storage.
                handler = new HighscoreHandler(Gdx.files.local("highscore.txt"));
		
		androidImage = new Texture(Gdx.files.internal("android_scaled_strip.png"));
		bulletImage = new Texture(Gdx.files.internal("smaller_green_bullet.png"));
		enemy_bullet_tex = new Texture(Gdx.files.internal("smaller_red_bullet.png"));
		apple_white_Image = new Texture(Gdx.files.internal("apple-logo_strip.png"));
		coinTexture = new Texture(Gdx.files.internal("coin_new_32.png"));
                round_button = new Texture(Gdx.files.internal("round_fire_button_128.png"));
                control_button = new Texture(Gdx.files.internal("round_control_button_128.png"));
		background_texture = new Texture(Gdx.files.internal("all2.png"));
		bullet_explosion = new Texture(Gdx.files.internal("smaller_green_bullet_anim_half_strip.png"));
                boss_Image = new Texture(Gdx.files.internal("upgrade_red.png"));
                
                pause_tex = new Texture(Gdx.files.internal("pause_button_32.png"));
                continue_tex = new Texture(Gdx.files.internal("continue_button_32.png"));
                camicaze_tex = new Texture(Gdx.files.internal("camicaze_32.png"));
                
                load_frame_border = new Texture(Gdx.files.internal("load_frame.png"));
                load_inside = new Texture(Gdx.files.internal("load_inside.png"));

                apple_explosion = new Texture(Gdx.files.internal("apple_white_explosion_32.png"));
                boss_explosion = new Texture(Gdx.files.internal("boss_red_explosion.png"));

                
                apple_bite = Gdx.audio.newSound(Gdx.files.internal("apple_bite_loud.wav"));
		laser_shot = Gdx.audio.newSound(Gdx.files.internal("laser_shot.wav"));
		coin = Gdx.audio.newSound(Gdx.files.internal("coin.wav"));
                siren_start = Gdx.audio.newMusic(Gdx.files.internal("siren_start.mp3"));
                siren_looping = Gdx.audio.newMusic(Gdx.files.internal("siren_loop.mp3"));
		
                // Runs last, after the assets; the ids come from the platform string source.
                process_Ids();
		
	}
	
	@Override
	public void dispose()
	{
		Gdx.app.log("test", "dispose called");
		
	}

	@Override
	public void render() 
	{
            // Game.render forwards the frame to the current screen.
            super.render();
	}



	@Override
	public void resize(int width, int height)
	{
		Gdx.app.log("test", "resize called");
		
	}

	@Override
	public void pause() 
	{
		Gdx.app.log("test", "pause called");	
		
	}

	@Override
	public void resume() 
	{
		Gdx.app.log("test", "resume called");
		
	}
	
	public Skin getSkin()
	{
	    return skin;
	}
	
	/**
	 * Order matters: the level check comes first, so at level 5 the four-entry cost table is never
	 * read past its end. Example: level 2 with 15 coins reads cost 12 and moves to 3. Coins are
	 * only compared here, not deducted.
	 */
	public boolean increase_firepower()
	{
		boolean upgraded;
		if(weapon < weapon_maximum && current_coins >= weapon_upgrade_cost[weapon-1])
		{
			weapon++;
			upgraded = true;
		}
		else upgraded = false;
		
		return upgraded;
	}
	
	/**
	 * Same pattern for damage, reading weapon_damage_upgrade_cost[weapon_damage - 1]; damage 1
	 * with 10 coins moves to 2, and damage 5 stops before the table is read.
	 */
	public boolean increase_weapon_damage()
	{
		boolean upgraded;
		if(weapon_damage < weapon_damage_max && current_coins >= weapon_damage_upgrade_cost[weapon_damage-1])
		{
			weapon_damage++;
			upgraded = true;
		}
		else upgraded = false;
		
		return upgraded;
	}

    /**
     * Copies ids by position into the 26 fields, TITLE from index 0 through SOUND from 25, so
     * getIds must return them in that order with at least 26 entries.
     */
    public void process_Ids()
    {
        int [] Ids = strings.getIds();
        
        Gdx.app.log("test", "Ids[0]: " + strings.getLocalString(Ids[0]));
        
		if(Ids != null)
		{
			   this.TITLE = Ids[0];
               this.START_GAME = Ids[1];
               this.EASY = Ids[2];
               this.NORMAL = Ids[3];
               this.CONTINUE_ = Ids[4];
               this.HIGHSCORE = Ids[5];
               this.OPTIONS = Ids[6];
               this.DONATE = Ids[7];
               this.USE_ACCELEROMETER = Ids[8];
               this.HIGHSCORE_TITLE = Ids[9];
               this.BULLETS = Ids[10];
               this.DAMAGE = Ids[11];
               this.BUY = Ids[12];
               this.CLEARED = Ids[13];
               this.GAME_OVER = Ids[14];
               this.SCORE = Ids[15];
               this.STAGE = Ids[16];
               this.INTRO1 = Ids[17];
               this.INTRO2 = Ids[18];
               this.INTRO3 = Ids[19];
               this.INTRO4 = Ids[20];
               this.INTRO5 = Ids[21];
               this.INTRO6 = Ids[22];
               this.INTRO7 = Ids[23];
               this.INTRO_ENDLESS = Ids[24];
               this.SOUND = Ids[25];
		}
    }
    

}
