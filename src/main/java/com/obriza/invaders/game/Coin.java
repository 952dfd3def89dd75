/*
 * Drops a pooled 32×32 coin at a fixed speed and returns it to its pool once it falls below y -32.
 * init sets only the screen, so the caller places the coin.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

/**
 * Coins which can be collected, for upgrades.
 */
public class Coin extends Actor implements Pool.Poolable{
    Texture texture;
    GameScreen game;
    int speed;

    public Coin(Texture tex) {
        setName("Coin");
        texture = tex;
        // Falls at 180 units per second.
        speed = 180;
        setWidth(32);
        setHeight(32);
    }

    public void init(GameScreen game) {
        this.game = game;
    }

    @Override
    public void act(float delta) {
        setY(getY() - speed*delta);
        if (getY() < -32) {
            remove();
            game.game.coinPool.free(this);
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The position is treated as the centre, with an extra 2 units of downward offset.
        batch.draw(texture, getX()-16, getY()-18);
    }

    @Override
    public void reset() {
        // Only the screen reference is cleared. The position stays until the caller sets it.
        game = null;
    }
}
