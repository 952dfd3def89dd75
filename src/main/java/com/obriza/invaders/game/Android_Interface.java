/*
 * Platform hook with one donate action, held by Apple_Invaders.
 */
package com.obriza.invaders.game;

public interface Android_Interface {
	 public void donate(); 
}
