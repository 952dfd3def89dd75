/*
 * Player ship actor that moves only horizontally. Each act step updates a signed velocity from
 * either the move buttons or device tilt when the accelerometer option is on, moves within the
 * stage edges and eases an animation frame between nine poses. draw renders that frame and can
 * blink after renderflicker, and fire spawns a bullet pattern through GameScreen.createBullet that
 * widens with the weapon level.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Android extends Actor{
	int weapon;
	int speed;
        int min_speed;
        int max_speed;
        int acceleration_factor;
        int decceleration_factor;
       
	Texture texture;
	GameScreen game;
	public int weapon_damage;
        int weapon_maximum;
        int renderflicker_count;
        int frames_flicker;
        int current_frame_flicker;
        
        /**
         * Steering sign: -1 left, 0 none, 1 right; set by move or by tilt.
         */
        int direction;
        
        TextureRegion []tex_array;
       
        float anim_speed;
        float frame;

        /**
         * Signed horizontal velocity in pixels per second, positive to the right; it is an int, so
         * each per-frame change is truncated toward zero.
         */
        int movement;
	
	public Android (Texture tex, GameScreen game)
	{
		setName("Android");
		setWidth(72);
		setHeight(80);
                
		this.weapon = 1;
		speed = 250;
                max_speed = 600;
                min_speed = 150;
                acceleration_factor = 300;
                decceleration_factor = 750; 
                movement = 0;
		texture = tex;
		this.game = game;
		this.weapon_damage = 1;
		this.weapon_maximum = 5;
                
                renderflicker_count = 0;
                frames_flicker = 5;
                current_frame_flicker = 0;
                direction = 0;
                
                
                // Cuts nine 72x80 regions side by side from the strip; frame 4, the starting
                // value, is the pose at rest.
                tex_array = new TextureRegion[9];
                for(int i = 0; i < 9; i++){
                   tex_array[i] = new TextureRegion(texture, i * 72, 0, 72, 80);
                }
                
                anim_speed = 15;
                frame = 4;
                
	}
        
        /**
         * Button steering only: the velocity jumps to 150 in the given direction, e.g. -1 gives
         * -150, and 0 stops the ship at once. Ignored while the accelerometer option is on.
         */
        public void move(int direction){
                if(!game.game.accelerometer){
                    movement = min_speed * direction;
                    this.direction = direction;
                }

    }
        
        @Override
        public void act(float delta)
        {
            
            // Button path, also taken when the option is on but the device has no accelerometer.
            if(!Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer) || !game.game.accelerometer){
                
                // Speeds up by 300 per second while under 600; the check comes before the add, so
                // one step can pass 600 slightly.
                if (Math.abs(movement) < max_speed) movement += acceleration_factor * delta * direction;
            }
            else
            { 
            
                float accel = Gdx.input.getAccelerometerY();
                // Tilt sets the push: |y| / 3 capped at 1, times 400, so a tilt of 1.5 gives 200
                // and 3 or more gives 400.
                acceleration_factor = Math.round(Math.min(1, Math.abs(accel / 3)) * 400);
                if (accel > 0.6f)
                {
                    direction = 1;
                }
                if (accel < -0.6f)
                {
                    direction = -1;
                }
                // Dead zone: under 0.6 the ship coasts toward zero at 750 per second, clamped so
                // it never crosses to the other sign.
                if (Math.abs(accel) < 0.6f)
                {
                    direction = 0;
                    if (movement > 0) movement = Math.round(Math.max(0, movement - decceleration_factor * delta));
                    if (movement < 0) movement = Math.round(Math.min(0, movement + decceleration_factor * delta));
                }
                else
                {
                    if ( Math.abs(movement) <=  max_speed) 
                    {
                        // Tilting the way it already moves speeds it up; tilting against it brakes
                        // at the larger 750 rate, so reversing is quicker than starting.
                        if (movement >= 0 && direction == 1) movement += acceleration_factor * delta;
                        else if (movement > 0 && direction == -1) movement -= decceleration_factor * delta;
                        else if (movement <= 0 && direction == -1) movement -= acceleration_factor * delta;
                        else if (movement <= 0 && direction == 1) movement += decceleration_factor * delta;
                
                    }
                    else
                    {
                        // Once past 600 the speed is set back to the cap.
                        if (movement > 0) movement = max_speed;
                        if (movement < 0) movement = -max_speed;
                    }   
                }
            
            }
            // 36 is half the 72 px width, so the centre stays more than that far from each edge; a
            // step that would leave is dropped and the velocity zeroed.
            if(getX() + movement * delta > 36 && getX() + movement * delta < game.stage.getWidth() - 36)
            {
                setX(getX() + movement * delta); 
            }
            else
            {
                movement = 0;
            }
            // The frame slides 15 per second toward 8 when going right, toward 0 when going left,
            // and back to 4 with no steering, then is clamped to 0..8.
            if(direction == 1 && frame < 8) frame = frame + anim_speed * delta;
            if(direction == -1 && frame > 0) frame = frame - anim_speed * delta;
            if(direction == 0 && ((int)frame > 4) ) frame -= anim_speed * delta;
            if(direction == 0 && ((int)frame < 4) ) frame += anim_speed * delta;

            if(frame > 8) frame = 8;
            if(frame < 0) frame = 0;
        }
	
	@Override 
	public void draw(SpriteBatch batch, float parentAlpha)
	{

            // The 36, 40 offset is half of 72x80 and centres the sprite. While renderflicker_count
            // is above zero, five calls are skipped and the sixth draws and counts down, so a
            // count of 10 shows the ship 10 times over 60 calls.
            if(renderflicker_count == 0) batch.draw(tex_array[(int)frame], getX() - 36 , getY() - 40);
            else 
            {
                if(current_frame_flicker < frames_flicker) current_frame_flicker++;
                else 
                {
                    renderflicker_count--;
                    current_frame_flicker = 0;
                    batch.draw(tex_array[(int)frame], getX() - 36 , getY() - 40);
                }
            }
	}
        
        /**
         * Raises the weapon level by one up to weapon_maximum and reports whether it changed; no
         * cost is checked here.
         */
        public boolean increase_firepower()
        {
            boolean upgraded;
            if(weapon < weapon_maximum)
            {
                weapon++;
                upgraded = true;
            }
            else upgraded = false;
            return upgraded;
        }
        
        /**
         * Starts a new blink of 10 shown frames; current_frame_flicker keeps its value.
         */
        public void renderflicker()
        {
            renderflicker_count = 10;
        }
	
	public void fire()
	{
		createBullet();
	}
	
	/**
	 * Every pattern starts at y = height + 14, i.e. 94 for the 80 px ship, not at the actor's y.
	 * Level 1 fires one bullet, 2 a pair, 3 three, 4 four, and 5 six from two points 20 px either
	 * side of x; the fourth argument spreads them by 0, ±50, ±100 or ±110. A level outside 1 to 5
	 * fires nothing.
	 */
	public void createBullet()
	{
		switch (weapon){
		case 1:
			game.createBullet(game.bulletImage, getX(), getHeight() + 14, 0, 250,weapon_damage);
			break;
		case 2:
			game.createBullet(game.bulletImage, getX(), getHeight() + 14, 50, 250,weapon_damage);
			game.createBullet(game.bulletImage, getX(), getHeight() + 14, -50, 250,weapon_damage);
			break;
		case 3:
			game.createBullet(game.bulletImage, getX(), getHeight() + 14, 100, 250,weapon_damage);
			game.createBullet(game.bulletImage, getX(), getHeight() + 14, -100, 250, weapon_damage);
			game.createBullet(game.bulletImage, getX(), getHeight() + 14, 0, 250, weapon_damage);
			break;
		case 4:
			game.createBullet(game.bulletImage, getX(), getHeight() + 14, 110, 250, weapon_damage);
			game.createBullet(game.bulletImage, getX(), getHeight() + 14, -110, 250, weapon_damage);
			
			game.createBullet(game.bulletImage, getX(), getHeight() + 14, 50, 250, weapon_damage);
			game.createBullet(game.bulletImage, getX(), getHeight() + 14, -50, 250,weapon_damage);
			break;
		case 5:
			game.createBullet(game.bulletImage, getX() + 20, getHeight() + 14, 110, 250, weapon_damage);
			game.createBullet(game.bulletImage, getX() - 20, getHeight() + 14, -110, 250, weapon_damage);
			
			game.createBullet(game.bulletImage, getX() + 20, getHeight() + 14, 50, 250, weapon_damage);
			game.createBullet(game.bulletImage, getX() - 20, getHeight() + 14, -50, 250,weapon_damage);
			
			game.createBullet(game.bulletImage, getX() - 20, getHeight() + 14, 0, 250, weapon_damage);
			game.createBullet(game.bulletImage, getX() + 20, getHeight() + 14, 0, 250, weapon_damage);
			break;
		}
	}

}
