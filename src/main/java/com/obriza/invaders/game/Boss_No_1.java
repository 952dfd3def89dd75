/*
 * Moves the boss enemy along a smooth oscillating path and has it shoot downward at random. Two
 * phase values advance with time and set the velocity through sine and cosine. Adding half a turn
 * to a phase reverses that axis before the boss would leave its allowed area. Firing needs at
 * least 800 ms since the previous shot and then passes a 5% chance per frame.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

public class Boss_No_1 extends AbstractEnemy {
    /**
     * Time of the previous shot in milliseconds. It starts at 0, so the first shot can come at
     * once.
     */
    double last_shot;
    double last_dir_changed;
    int direction_x, direction_y, acceleration, max_velo, min_velo;
    Vector2 velocity;
    private float timer, timer_x, timer_y;


    public Boss_No_1(Texture texture, GameScreen game, Vector2 speed, int hitpoints, int scorePoints) {
        super(texture);
        super.init(game, speed, hitpoints, scorePoints);
        velocity = new Vector2(speed);
        direction_x = 1;
        direction_y = -1;
        acceleration = 20;
        max_velo = (int) speed.x;
        min_velo = 0;
        timer = 0;
        timer_x = 0;
        timer_y = 0;
        detail = "Boss";
    }

    @Override
    public void act (float delta) {
        // Each phase advances 0.3 radians per second and wraps at about 2π, so one full sweep
        // takes roughly 21 seconds.
        timer_x += 0.3f*delta;
        timer_x %= 6.28f;
        timer_y += 0.3f*delta;
        timer_y %= 6.28f;

        if (TimeUtils.millis()-last_shot >= 800 && MathUtils.randomBoolean(0.05f)) {
            game.createBullet(game.enemy_bullet_tex, getX(), getY()-getHeight()/2-13, 0, -250, 1);
            last_shot = TimeUtils.millis();
        }

        // The velocity on each axis swings between plus and minus max_velo, taken from the x speed
        // given to the constructor.
        velocity.x = max_velo*MathUtils.sin(timer_x);
        velocity.y = max_velo*MathUtils.cos(timer_y);

        //Opposite direction
        if (getY()+velocity.y*delta < game.android.getHeight()+30 || getY()+velocity.y*delta > game.stage.getHeight()-getHeight()/2) {
            // Adding about π flips the sign of the cosine, so the vertical motion reverses. For
            // example, cos(0.5) is about 0.88, while cos(3.64) is about -0.88. The lower limit is
            // 30 units above the android's height. The upper limit is the stage top minus half the
            // boss's height.
            timer_y += 3.14f;
            timer_y %= 6.28f;
        }

        if (getX()+velocity.x*delta < getWidth()/2+5 || getX()+velocity.x*delta > game.stage.getWidth()-getWidth()/2-5) {
            // The horizontal motion reverses in the same way, keeping the boss's centre at least
            // half its width plus 5 units inside the stage edges.
            timer_x += 3.14f;
            timer_x %= 6.28f;
        }


        setX(getX()+velocity.x*delta);
        setY(getY()+velocity.y*delta);
    }
}
