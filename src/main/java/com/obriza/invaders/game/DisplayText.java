/*
 * An Actor subclass that adds no state or behaviour of its own.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class DisplayText extends Actor {
}
