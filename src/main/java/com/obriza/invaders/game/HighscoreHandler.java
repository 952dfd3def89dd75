/*
 * Keeps a highscore list sorted by descending score, read from a file of name:score records
 * separated by ";;" and written back to the same file. Each parsed or added entry goes in before
 * the first entry with a lower score, so ties keep their arrival order, and save writes at most
 * the first ten entries.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.Vector;

public class HighscoreHandler {

	
	FileHandle file;
	Vector<Entry> names;
	String highscore_string; //entryname:entryscore;;entryname:entryscore;;
	
	String[] list;
	
	public HighscoreHandler(FileHandle file) {
 
		this.file = file;
		names = new Vector<Entry>(10,1);

		if(file.exists()){
			highscore_string = file.readString();
			
			if(!file.exists()){
				FileHandle frst = Gdx.files.internal("highscore.txt");
				highscore_string = frst.readString();
			}
			
			list = highscore_string.split(";;");
			
			int beginIndex = 0;
				int endIndex;
				String name,score;
				int int_score;
				Entry entry;
			
			for(int i = 0; i < list.length; i++){

				// Each record needs a ':' followed by an integer, or substring or parseInt throws;
				// the first ':' ends the name.
				endIndex = list[i].indexOf(":");
				name = list[i].substring(beginIndex, endIndex);
				
				score = list[i].substring(list[i].indexOf(":")+1,list[i].length());
				int_score = Integer.parseInt(score);
				
//				Write everything into the objects
						entry = new Entry(name,int_score);
						
						int end = names.size();
						
						for(int j = 0; j < end; j++){
							if(names.get(j).score < int_score){
								names.add(j,entry);
								break;
							}else if(j == end - 1){
								names.add(entry);
							}
							
						}
						
						if (names.size() == 0){
							names.add(entry);
						}
			}
		}
		
		
	}
	
	/**
	 * Creates a new entry and tries to place it
	 * if it is placed successfully, it returns true
	 */
	public boolean addEntry(String name, int score){
		Entry entry = new Entry(name, score);
		boolean entry_created = false;
		int end = names.size();
		
		// Only the first nine slots are compared, so with ten or more entries a score not above
		// any of them is rejected and false is returned; with scores 50, 40, 30 a new 20 is
		// appended at index 3.
		for(int j = 0; j < Math.min(end, 9); j++){ //9 because 10 items max
			if(names.get(j).score < score){
				names.add(j,entry);
				entry_created = true;
				break;
			}else if(j == end - 1){
				names.add(entry);
				entry_created = true;
			}
			
		}
		
		if (names.size() == 0){
			names.add(entry);
			entry_created = true;
		}
		
		return entry_created;
	}
	
	/**
	 * Saves the scores to a file
	 */
	public void save(){
		
		highscore_string = "";
		for(int i = 0; i < names.size(); i++){
			if(i < 10){
				highscore_string += names.get(i).name + ":" + names.get(i).score + ";;";
			}
		}
		
		file.writeString(highscore_string, false);
	}
	
	
	
	public class Entry {
		String name;
		int score;
		
		public Entry(String name, int score) {
			this.name = name;
			this.score = score;
		}
	}

}
