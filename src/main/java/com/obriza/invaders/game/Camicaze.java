/*
 * Steers a pooled enemy toward the android's x position while it falls at a constant rate. Once it
 * is below y -32, it is returned to its pool and removed from the stage. init must set the screen
 * and position before act runs.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

/**
 * The enemy, which tries to hit the android with a suicide attack.
 */
public class Camicaze extends AbstractEnemy implements Pool.Poolable {


    public Camicaze(Texture texture) {
        super(texture);
        detail = "camicaze";
    }

    public void init(GameScreen game, float x, float y, Vector2 speed, int hitpoints, int scorePoints) {
        super.init(game, speed, hitpoints, scorePoints);
        setPosition(x,y);
    }

    @Override
    public void act (float delta) {
        // Follow the android and if it is to the left/right, then go left/right.
        if (game.android.getX() > getX()+speed.x*delta) {
            // The sideways speed is the slope of the line to the android times speed.x, capped at
            // speed.x. With dx 40, dy -200 and speed.x 100, that gives 20 units per second. If dy
            // is 0, the slope is infinite, so the cap applies.
            setX(getX()+Math.min(speed.x, Math.abs((game.android.getX()-getX())/(game.android.getY()-getY()))*speed.x)*delta);
        } else if (game.android.getX() < getX()-speed.x*delta) {
            setX(getX()-Math.min(speed.x, Math.abs((game.android.getX()-getX())/(game.android.getY()-getY()))*speed.x)*delta);
        } else {
            // Within one step of the target, it snaps to the android's x instead of overshooting
            // it.
            setX(game.android.getX());
        }

        setY(getY()-speed.y*delta);

        if (getY() < -32) {
            game.game.camicazePool.free(this);
            remove();
        }
    }

    @Override
    public void reset() {
        super.reset();
        setPosition(0,0);
    }
}
