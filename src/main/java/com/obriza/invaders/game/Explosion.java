package com.obriza.invaders.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that represents an explosion and stays alive until the animation of the explosion has finished.
 */
public class Explosion extends Actor {
    Texture texture;
    GameScreen game;
    TextureRegion[] region;
    TextureRegion temp;
    Animation animation;
    float statetime;
    int frames;
    float anim_speed;

    public Explosion(Texture texture, GameScreen game, float width, float height, int frames, float anim_speed) {
        setName("Explosion");
        this.texture = texture;
        this.game = game;
        setWidth(width);
        setHeight(height);

        region = new TextureRegion[frames];
        temp = new TextureRegion(texture);      // For storing current region
        // Put all regions from texture to region[]
        for (int i = 0; i < frames; i++) {
            // Frames lie side by side; width and height are truncated to whole pixels.
            region[i] = new TextureRegion(temp, (int)width*i, 0, (int) width, (int) height);
        }

        // anim_speed is frames per second, so each frame lasts 1/anim_speed seconds.
        animation = new Animation(1/anim_speed, region);
        statetime = 0;
        this.anim_speed = anim_speed;
        this.frames = frames;
    }

    @Override
    public void act (float delta) {
        statetime += delta;
        // Remove Actor when animation is finished.
        if (statetime >= frames/anim_speed) {
            remove();
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Not looping, so once the time runs past the end the last frame is held until removal.
        temp = animation.getKeyFrame(statetime, false);
        batch.draw(temp, getX()-getWidth()/2, getY()-getHeight()/2);
    }


}
