/*
 * Moves a pooled shot at a constant velocity and draws it centred on its position. The owner takes
 * a bullet from the pool, calls init with the screen, the position, the velocity and the texture,
 * and adds it to the stage. Once the bullet leaves the stage area, act removes it and returns it
 * to the pool, and reset clears its state.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

/**
 * Shot from the android or one of the enemies.
 */
public class Bullet extends Actor implements Pool.Poolable {
    Texture texture;
    Rectangle rectangle;
    int damage;
    GameScreen game;
    Vector2 vector;      // Vector of direction and velocity

    public Bullet (Texture tex) {
        setName("Bullet");
        texture = tex;
        setWidth(tex.getWidth());
        setHeight(tex.getHeight());
        vector = new Vector2();
    }

    /**
     * The position is the bullet's centre, because draw offsets the texture by half its size.
     */
    public void init(GameScreen game, float posX, float posY, int vec_x, int vec_y, int damage, Texture texture) {
        this.game = game;
        setPosition(posX, posY);
        this.damage = damage;
        vector.set(vec_x, vec_y);
        this.texture = texture;
    }

    /**
     * This leaves the texture in place, so init must supply one again. Damage falls back to 1.
     */
    @Override
    public void reset() {
        setPosition(0,0);
        game = null;
        damage = 1;
        vector.set(0,0);
    }

    @Override
    public void act(float delta) {
        setY(getY() + vector.y*delta);
        setX(getX() + vector.x*delta);
        // Check if bullet is out of the screen and frees it, if it is.
        if ((getY() > game.stage.getHeight()) || (getX() > game.stage.getWidth()+getWidth()) || (getX() < 0-getWidth()) || getY() < -getHeight()) {
            remove();
            // Freeing the bullet calls reset, which sets game to null. Removing it first keeps the
            // stage from acting on it again.
            game.game.bulletPool.free(this);
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(texture, getX()-getWidth()/2, getY()-getHeight()/2);
    }
}
