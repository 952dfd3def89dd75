/*
 * Runs a pooled falling enemy that shows an eight-frame looping animation. It falls at speed.y
 * until it is below y -32, then returns to its pool. statetime drives the animation frame and is
 * cleared by both init and reset.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class Enemy_Apple extends AbstractEnemy implements Pool.Poolable {
    TextureRegion[] region;
    TextureRegion temp;
    Animation animation;
    float statetime;

    public Enemy_Apple(Texture tex) {
        super(tex);
        setWidth(32);
        setHeight(38);
        detail = "apple";
        // The texture is cut into eight 32×38 frames taken left to right from its top row, so it
        // must be at least 256 pixels wide.
        region = new TextureRegion[8];
        temp = new TextureRegion(texture);
        for (int i = 0; i < 8; i++) {
            region[i] = new TextureRegion(temp, i*32, 0, 32, 38);
        }
        // Each frame lasts 0.0675 seconds, so one loop takes 0.54 seconds.
        animation = new Animation(0.0675f, region);
        statetime = 0f;
    }

    @Override
    public void init(GameScreen game, Vector2 speed, int hitpoints, int scorePoints) {
        super.init(game, speed, hitpoints, scorePoints);
        statetime = 0;
    }

    @Override
    public void act (float delta) {
        setY(getY()-speed.y * delta);
        if (getY() < -32) {
            remove();
            game.game.applePool.free(this);
        }
        statetime += delta;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The frame is chosen in looping mode, so statetime can grow without limit. The frame is
        // drawn centred on the position.
        temp = animation.getKeyFrame(statetime, true);
        batch.draw(temp, getX()-getWidth()/2, getY()-getHeight()/2);
    }

    @Override
    public void reset() {
        super.reset();
        statetime = 0;
    }
}
