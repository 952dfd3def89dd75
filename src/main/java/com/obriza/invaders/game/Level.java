/*
 * Runs one stage of the game as a scene2d actor. The constructor picks the localized intro text
 * for the stage number. The first act call fills in the enemy count, hit points, speed vector,
 * score value and spawn rate, using a softer set when game.game.easy is true. Every later act call
 * runs the spawn pattern assigned to that stage; each pattern spends one unit of the enemys
 * counter per wave and returns false once it is zero, which makes act call game.level_ended().
 * Whenever a wave went out in that call, act reports the cleared share to game.load.update as a
 * percentage.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.TimeUtils;

public class Level extends Actor
{
	int level;
	/**
	 * Waves still to spawn, decremented by the spawn methods; for the row patterns one unit is a
	 * whole row of apples, not a single apple.
	 */
	int enemys;
	int hitpoints;
	int score;
	Vector2 speed;
	boolean init;
	/**
	 * Time of the last wave in milliseconds from TimeUtils.millis(); starting at 0 lets the first
	 * wave go out on the first act call.
	 */
	double last_enemy_spawn;
	/**
	 * Waves per second; the gap between waves is 1000/spawn_rate ms, so 0.5 gives 2000 ms.
	 */
	float spawn_rate;
	boolean continue_;
	private String description;
	GameScreen game;
	/**
	 * Set by a spawn method when it spent a wave this frame, and cleared by act after the progress
	 * update.
	 */
	boolean new_enemy;
	float siren_started;
	long test;
	int total_enemys;
	/**
	 * Per-row direction (+1 or -1) indexed by row number enemys-1; allocated only for stages 6 and
	 * 10, which are the only stages that use half_lines_moving_top_spawn.
	 */
	int[] directions;
	long sound_id;

	/**
	 * Only stores references and defaults; the stage values are left to the first act call.
	 */
	public Level(int level, GameScreen game)
	{
		this.game=game;
		this.level=level;
		last_enemy_spawn=0;
		enemys=10;
		hitpoints=1;
		continue_=true;
		init=false;
		sound_id=0;
		test=0;
		speed=new Vector2(0,0);
		description="ToDo";
		total_enemys=10;
		new_enemy=false;

		left=null;
		current=null;
		// Stages 1 to 13 map to fixed intro strings, several of them reused; any other number,
		// including every stage past 13, gets the endless intro.
		switch (level)
		{
			case 1:
				description=game.game.strings.getLocalString(game.game.INTRO1);
				break;
			case 2:
				description=game.game.strings.getLocalString(game.game.INTRO1);
				break;
			case 3:
				description=game.game.strings.getLocalString(game.game.INTRO1);
				break;
			case 4:
				description=game.game.strings.getLocalString(game.game.INTRO2);
				break;
			case 5:
				description=game.game.strings.getLocalString(game.game.INTRO3);
				break;
			case 6:
				description=game.game.strings.getLocalString(game.game.INTRO4);
				break;
			case 7:
				description=game.game.strings.getLocalString(game.game.INTRO5);
				break;
			case 8:
				description=game.game.strings.getLocalString(game.game.INTRO6);
				break;
			case 9:
				description=game.game.strings.getLocalString(game.game.INTRO1);
				break;
			case 10:
				description=game.game.strings.getLocalString(game.game.INTRO4);
				break;
			case 11:
				description=game.game.strings.getLocalString(game.game.INTRO3);
				break;
			case 12:
				description=game.game.strings.getLocalString(game.game.INTRO7);
				break;
			case 13:
				description=game.game.strings.getLocalString(game.game.INTRO6);
				break;

			default:
				description=game.game.strings.getLocalString(game.game.INTRO_ENDLESS);
				break;
		}

	}

	@Override
	public void act(float delta)
	{
		// Parameters are set once, guarded by init; in each stage the easy block overwrites the
		// values set just before it.
		if(!init)
		{
			switch(level)
			{
				case 1:
					enemys=10;
					total_enemys=10;
					hitpoints=1;
					speed.set(0,65);
					score=20;
					spawn_rate=0.5f;
					if(game.game.easy)
					{
						enemys=10;
						total_enemys=10;
						hitpoints=1;
						speed.set(0,50);
						score=15;
						spawn_rate=0.5f;
					}
					break;
				case 2:
					enemys=20;
					total_enemys=20;
					hitpoints=2;
					speed.set(0,80);
					score=40;
					spawn_rate=0.6f;
					if(game.game.easy)
					{
						enemys=20;
						total_enemys=20;
						hitpoints=1;
						speed.set(0,70);
						score=30;
						spawn_rate=0.5f;
					}
					break;
				case 3:
					enemys=25;
					total_enemys=25;
					hitpoints=4;
					speed.set(0,110);
					score=80;
					spawn_rate=0.5f;
					if(game.game.easy)
					{
						enemys=25;
						total_enemys=25;
						hitpoints=2;
						speed.set(0,95);
						score=50;
						spawn_rate=0.5f;
					}
					break;
				case 4:
					enemys=10;
					total_enemys=10;
					hitpoints=3;
					speed.set(0,70);
					score=20;
					spawn_rate=0.25f;
					if(game.game.easy)
					{
						enemys=10;
						total_enemys=10;
						hitpoints=2;
						speed.set(0,55);
						score=15;
						spawn_rate=0.2f;
					}
					break;
				case 5:
					enemys=25;
					total_enemys=25;
					hitpoints=6;
					speed.set(70,110);
					score=100;
					spawn_rate=0.7f;
					if(game.game.easy)
					{
						enemys=25;
						total_enemys=25;
						hitpoints=4;
						speed.set(60,90);
						score=60;
						spawn_rate=0.6f;
					}
					break;
				case 6:
					enemys=20;
					total_enemys=20;
					directions=new int[enemys];
					hitpoints=4;
					speed.set(20,100);
					score=50;
					spawn_rate=0.33f;
					if(game.game.easy)
					{
						enemys=20;
						total_enemys=20;
						directions=new int[enemys];
						hitpoints=3;
						speed.set(15,80);
						score=35;
						spawn_rate=0.3f;
					}
					break;
				case 7:
					enemys=6;
					total_enemys=6;
					hitpoints=10;
					speed.set(40,70);
					score=30;
					spawn_rate=1.0f;

					if(game.game.easy)
					{
						enemys=6;
						total_enemys=6;
						hitpoints=6;
						speed.set(30,70);
						score=20;
						spawn_rate=1.0f;
					}
					break;
				case 8:
					enemys=1;
					total_enemys=1;
					hitpoints=200;
					speed.set(175,175);
					score=500;
					spawn_rate=0.2f;

					if(game.game.easy)
					{
						enemys=1;
						total_enemys=1;
						hitpoints=200;
						speed.set(130,130);
						score=300;
						spawn_rate=0.2f;
					}
					break;
				case 9:
					enemys=45;
					total_enemys=45;
					hitpoints=7;
					speed.set(0,150);
					score=120;
					spawn_rate=0.7f;
					if(game.game.easy)
					{
						enemys=45;
						total_enemys=45;
						hitpoints=5;
						speed.set(0,120);
						score=90;
						spawn_rate=0.6f;
					}
					break;
				case 10:
					enemys=35;
					total_enemys=35;
					directions = new int[enemys];
					hitpoints = 7;
					speed.set(30, 130);
					score = 80;
					spawn_rate = 0.33f;
					if (game.game.easy)
					{
						enemys = 35;
						total_enemys = 35;
						directions = new int[enemys];
						hitpoints = 5;
						speed.set(25, 100);
						score = 50;
						spawn_rate = 0.3f;
					}
					break;
				case 11:
					enemys=40;
					total_enemys=40;
					hitpoints=12;
					speed.set(100,170);
					score=150;
					spawn_rate=0.5f;
					if(game.game.easy)
					{
						enemys=40;
						total_enemys=40;
						hitpoints=9;
						speed.set(80,140);
						score=90;
						spawn_rate=0.6f;
					}
					break;
				case 12:
					enemys=6;
					total_enemys=6;
					hitpoints=20;
					speed.set(60,70);
					score=60;
					spawn_rate=1.0f;

					if(game.game.easy)
					{
						enemys=6;
						total_enemys=6;
						hitpoints=15;
						speed.set(50,65);
						score=35;
						spawn_rate=1.0f;
					}
					break;
				case 13:
					enemys=1;
					total_enemys=1;
					hitpoints=600;
					speed.set(300,300);
					score=25000;
					spawn_rate=0.2f;

					if(game.game.easy)
					{
						enemys=1;
						total_enemys=1;
						hitpoints=600;
						speed.set(250,250);
						score=20000;
						spawn_rate=1.0f;
					}
					break;
				// Endless stages scale with the stage number: stage 14 on normal gives 70 waves,
				// 14 hit points, vertical speed 155, score 160 and 0.75 waves/s; easy offsets from
				// 17 instead of 13, giving 10 hit points, speed 135, score 120 and 0.55 waves/s.
				default:
					enemys=level*5;
					total_enemys=level*5;
					hitpoints=(level);
					speed.set(0,150+(level-13)*5);
					score=150+(level-13)*10;
					spawn_rate=0.7f+(level-13)*0.05f;
					if(game.game.easy)
					{
						enemys=level*5;
						total_enemys=level*5;
						hitpoints=(level-4);
						speed.set(0,150+(level-17)*5);
						score=150+(level-17)*10;
						spawn_rate=0.7f+(level-17)*0.05f;
					}
					break;
			}
			init=true;
		}
		// The stage number selects the spawn pattern, whose result decides whether the stage goes
		// on; any number without its own case uses half_lines_top_spawn.
		switch(level)
		{
			case 1:
				continue_=random_top_spawn();
				break;
			case 2:
				continue_=random_top_spawn();
				break;
			case 3:
				continue_=random_top_spawn();
				break;
			case 4:
				continue_=half_lines_top_spawn();
				break;
			case 5:
				continue_=camicaze_spawn();
				break;
			case 6:
				continue_=half_lines_moving_top_spawn();
				break;
			case 7:
				continue_=classic_spawn();
				break;
			case 8:
				continue_=boss_spawn();
				break;
			case 9:
				continue_=random_top_spawn();
				break;
			case 10:
				continue_=half_lines_moving_top_spawn();
				break;
			case 11:
				continue_=camicaze_spawn();
				break;
			case 12:
				continue_=classic_spawn();
				break;
			case 13:
				continue_=boss_spawn();
				break;
			default:
				continue_=half_lines_top_spawn();
				break;
		}
		// game.level_ended() is called on each act call in which the pattern returned false.
		if(!continue_)
		{
			game.level_ended();
		}
		if(new_enemy)
		{
			// Share of waves already spawned, computed in float through *1.0f: with 20 waves and
			// 15 left, (20-15)/20*100 = 25.
			game.load.update(((total_enemys-enemys)/(total_enemys*1.0f))*100);
			new_enemy=false;
		}

	}

	/**
	 * Spawns one apple per interval at a random x from 36 to stage width minus 36, on the top edge
	 * (y = stage height). It returns true while waves remain, even on frames where the interval
	 * has not yet passed.
	 */
	public boolean random_top_spawn()
	{
		if(enemys>0)
		{
			if (TimeUtils.millis() - last_enemy_spawn >= 1.0f/spawn_rate*1000)
			{

				game.spawn_enemy_apple(MathUtils.random(36.0f, game.stage.getWidth() - 16.0f - 20.0f), game.stage.getHeight(), speed, hitpoints, score);
				last_enemy_spawn = TimeUtils.millis();
				enemys--;
				new_enemy=true;
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean half_lines_top_spawn()
	{
		if(enemys>0)
		{
			if(TimeUtils.millis()-last_enemy_spawn>=1.0f/spawn_rate*1000)
			{
				// One wave is a row of apples 32 px apart, starting at a random x between 36 and
				// half the width minus 20 and spanning half the width minus 20. On a 480 px stage
				// starting at 36, this places apples at 36, 68, ... 228, which is seven apples.
				int start =MathUtils.random(36,(int)game.stage.getWidth()/2-20);
				for(int i=start;i<start+game.stage.getWidth()/2.0f-20; i+=32)
				{
					game.spawn_enemy_apple(i, game.stage.getHeight(), speed, hitpoints, score);
				}
				enemys--;
				new_enemy=true;
				last_enemy_spawn=TimeUtils.millis();
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Places the boss at the horizontal centre and a fixed y of 400. Stages 8 and 13 set enemys to
	 * 1, so the following act call sees zero and calls game.level_ended().
	 */
	public boolean boss_spawn()
	{
		if(enemys>0)
		{
			if (TimeUtils.millis() - last_enemy_spawn >= 1.0f/spawn_rate*1000)
			{

				game.spawn_enemy_boss(game.stage.getWidth() / 2.0f, 400, speed, hitpoints, score);
				enemys--;
				new_enemy=true;
				last_enemy_spawn = TimeUtils.millis();
			}
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * Uses the same timing and random top position as random_top_spawn, but each wave goes to
	 * game.spawn_camicazes.
	 */
	public boolean camicaze_spawn()
	{
		if (enemys > 0)
		{
			if (TimeUtils.millis() - last_enemy_spawn >= 1.0f/spawn_rate*1000)
			{


				game.spawn_camicazes(MathUtils.random(36.0f, game.stage.getWidth() - 16.0f - 20.0f), game.stage.getHeight(), speed, hitpoints, score);
				enemys--;
				new_enemy=true;
				last_enemy_spawn = TimeUtils.millis();
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Neighbour links used while building a row; they are reset to null before and after each row
	 * so that a new row never links to the previous one.
	 */
	AppleInLine left=null;
	AppleInLine current=null;
	public boolean half_lines_moving_top_spawn()
	{
		left=null;
		current=null;
		if(enemys>0)
		{
			if(TimeUtils.millis()-last_enemy_spawn>=1.0f/spawn_rate*1000)
			{
				int start =MathUtils.random(36,(int)game.stage.getWidth()/2-20);
				// Each row gets a random direction of +1 or -1, stored under its row index.
				if (MathUtils.random() > 0.5)
				{
					directions[enemys-1] = 1;
				}
				else
				{
					directions[enemys-1] = -1;
				}
				for(int i=start;i<start+game.stage.getWidth()/2.0f-20; i+=32)
				{
					// Each apple gets the previous apple as its left neighbour and null as its
					// right, and then the previous apple's right is pointed at it, so the row ends
					// up linked both ways; enemys-1 is the row's index into directions.
					current=game.spawn_apple_in_line(i, game.stage.getHeight(), speed, hitpoints, score, left,null, enemys-1);
					if(left!=null)
						left.right=current;
					left=current;
				}
				enemys--;
				new_enemy=true;
				last_enemy_spawn=TimeUtils.millis();
			}
			left=null;
			return true;
		}
		else
		{
			return false;
		}
	}
	Apple_Classic classic_left;
	Apple_Classic classic_current;
	int direction;
	/**
	 * Unlike the other patterns, this one is not timed: a single call places every remaining row
	 * at once. All rows start at the same x and share one direction, and each row sits 40 px below
	 * the previous one, so the first is at stage height minus 40 and the second at minus 80.
	 * Because enemys reaches zero within the call, the progress jumps straight to 100, and the
	 * next act call ends the stage.
	 */
	public boolean classic_spawn()
	{
		if(enemys>0)
		{
			int start =MathUtils.random(36,(int)game.stage.getWidth()/2-20);
			if (MathUtils.random() > 0.5)
			{
				direction = 1;
			}
			else
			{
				direction = -1;
			}
			for(int j=0;enemys>0;j++)
			{
				for (int i = start; i < start + game.stage.getWidth() / 2.0f - 20; i += 32)
				{
					classic_current = game.spawn_classic(i, game.stage.getHeight() - (j + 1) * 40, speed, hitpoints, score, classic_left, null, direction);
					if(classic_left!=null)
						classic_left.right=classic_current;
					classic_left=classic_current;
				}
				enemys--;
				new_enemy=true;
				// Clearing the left link keeps each new row from attaching to the last apple of
				// the row above.
				classic_left=null;
			}
			return true;
		}
		else
		{
			return false;
		}

	}

	public String getDescription()
	{
		return description;
	}
}
