/*
 * Contract for looking up text by integer id and listing the known ids.
 */
package com.obriza.invaders.game;

public interface RessourceInterface {		
	public String getLocalString(int id);
	int[] getIds();

}
