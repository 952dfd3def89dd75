/*
 * Stores the accelerometer and sound flags in settings.txt and loads them into the game when the
 * object is constructed.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class Settings {
	
	FileHandle file;
	boolean exists;
	String load_string, list[];
	Apple_Invaders game;
	
	public Settings (Apple_Invaders game){
		this.game = game;
		
		file=Gdx.files.local("settings.txt");
		if (file.exists()){
			exists=true;
			load_string=file.readString();
			Gdx.app.log("test", "settings exists");
		}
		else {
			exists=false;
			load_string="";
			Gdx.app.log("test", "no settings exists");
		}
		load();
	}
	
	public void save(){
		
		String tosave="";
		// Produces, for example, true::false::; split drops the trailing empty entry, so load sees
		// two fields.
		tosave+=game.accelerometer + "::" + game.sound + "::";
		
		file.writeString(tosave, false);
		exists=true;
		Gdx.app.log("test", "setting.save() - game.accelerometer: " + game.accelerometer);
	}
	
	public void load(){
		if (file.exists()){
			exists=true;
			load_string=file.readString();
			Gdx.app.log("test", "settings exists");
		}
		else {
			exists=false;
			load_string="";
			Gdx.app.log("test", "no settings exists");
		}
		if (load_string!=""){
			
		list = load_string.split("::");
		if (list.length>1){
			game.accelerometer = Boolean.parseBoolean(list[0]);
			game.sound = Boolean.parseBoolean(list[1]);
		}
		else {
			// Old settings format without sound entry: upgrade the file
			game.accelerometer=Boolean.parseBoolean(list[0]);
			// After sound defaults to true, save() rewrites the file in the two-field form and
			// load() reads it again; that second read finds two fields, so the recursion stops
			// there.
			game.sound=true;
			save();
			load();
		}
		Gdx.app.log("test", "setting.load() - game.accelerometer: " + game.accelerometer);
		}
	}
	
}
