/*
 * Scrolls a texture downward to form an endlessly repeating background. Each frame, act moves the
 * actor down by speed units per second and wraps its Y into the range above minus its height, and
 * draw fills the gap this leaves above with a second copy.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor which draws and moves the background.
 */
public class Background extends Actor {
    Texture texture;
    int speed;

    public Background(Texture tex, int speed) {
        texture = tex;
        this.speed = speed;
    }

    @Override
    public void act(float delta) {
        // Java's float % keeps the dividend's sign, so Y wraps back toward 0 once it passes minus
        // the height: with height 800, -799 minus 5 gives -804 % 800 = -4. A height of 0 would
        // give NaN.
        setPosition(getX(), (getY() - speed * delta) % getHeight());
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(texture, getX(), getY());
        // While Y is below 0, the first copy no longer reaches the top, so a second copy is drawn
        // one height higher.
        if (getY() < 0) {
            batch.draw(texture, getX(), getY()+getHeight());
        }
    }
}
