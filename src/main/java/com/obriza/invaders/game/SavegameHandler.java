/*
 * Stores game progress in the local file savegame.txt as six ::-separated fields and restores them
 * into the game object; exists tells other screens whether a save is available.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class SavegameHandler {
	
	FileHandle file;
	boolean exists;
	String load_string, list[];
	Apple_Invaders game;
	
	public SavegameHandler (Apple_Invaders game){
		this.game = game;
		
		file=Gdx.files.local("savegame.txt");
		if (file.exists()){
			exists=true;
			load_string=file.readString();
			Gdx.app.log("test", "savegame exists");
		}
		else {
			exists=false;
			load_string="";
			Gdx.app.log("test", "no savegame exists");
		}
		
	}
	
	public void save(){
		
		String tosave="";
		// The field order must match load(), for example 3::2::4::150::1200::true for level,
		// weapon, damage, coins, score and the easy flag.
		tosave+=game.level + "::" + game.weapon + "::" + game.weapon_damage + "::" + game.current_coins + "::" + game.score + "::" + game.easy;
		
		file.writeString(tosave, false);
		exists=true;
		
	}
	
	public void load(){
		if (file.exists()){
			exists=true;
			load_string=file.readString();
			Gdx.app.log("test", "savegame exists");
		}
		else {
			exists=false;
			load_string="";
			Gdx.app.log("test", "no savegame exists");
		}
		// If the file is absent, the game fields stay unchanged.
		if (!load_string.isEmpty()){
			
		list = load_string.split("::");
		
		game.level = Integer.parseInt(list[0]);
		game.weapon = Integer.parseInt(list[1]);
		game.weapon_damage = Integer.parseInt(list[2]);
		game.current_coins = Integer.parseInt(list[3]);
		game.score = Integer.parseInt(list[4]);
		game.easy = Boolean.parseBoolean(list[5]);
		}
	}
	
	public void erase(boolean reset){
		// The delete result is only logged; exists becomes false either way.
		boolean erased = file.delete();
		Gdx.app.log("test", "savegame erase: " + erased);
		exists=false;
		// The easy flag is left as it was; the callers set it themselves.
		if (reset){
			game.weapon=1;
			game.level=1;
			game.weapon_damage=1;
			game.current_coins=0;
			game.score=0;
		}
	}

}
