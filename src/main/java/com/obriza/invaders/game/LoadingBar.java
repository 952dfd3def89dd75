/*
 * Draws a horizontal progress bar centred on the actor's position and animates its fill toward the
 * values pushed in through update. update measures how fast the value changed since the previous
 * call, and act advances the shown percentage at that rate each frame, so the bar fills over about
 * the same time the real progress took. fade makes act lower the alpha that draw uses, until it
 * reaches zero.
 */
package com.obriza.invaders.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.TimeUtils;

public class LoadingBar extends Actor
{
	Texture frame;
	Texture inside;

	TextureRegion frame_starter;
	TextureRegion frame_stretcher;
	TextureRegion inside_stretcher;

	float percentage;
	float old_percentage;
	float timer;
	boolean reverse;
	long last_changed;
	float speed;
	float target_percentage;
	float diff;
	float alpha;
	float fade_speed;

	public LoadingBar(Texture frame, Texture inside, float percentage, float timer, boolean reverse, float width)
	{
		this.frame = frame;
		this.inside = inside;
		this.percentage=percentage;
		this.old_percentage=percentage;
		this.timer=timer;
		this.reverse=reverse;
		this.setWidth(width);
		last_changed=TimeUtils.millis();
		alpha=1f;
		fade_speed=0f;

		// The frame texture is cut into a 1 px column used for both end caps and the next column,
		// which draw stretches between them; the fill uses a 14 px wide slice starting at x 1.
		frame_starter =new TextureRegion(frame,0,0,1,frame.getHeight());
		frame_stretcher=new TextureRegion(frame,1,0,1,frame.getHeight());
		inside_stretcher=new TextureRegion(inside,1,0,14,inside.getHeight());


	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		batch.setColor(1,1,1,alpha);
		batch.draw(frame_starter,this.getX()-getWidth()/2.0f,this.getY()-frame_starter.getRegionHeight()/2);
		batch.draw(frame_starter,this.getX()+getWidth()/2.0f-1,this.getY()-frame_starter.getRegionHeight()/2);
		batch.draw(frame_stretcher,this.getX()-getWidth()/2.0f+1,this.getY()-frame_stretcher.getRegionHeight()/2,getWidth() - 2,frame_stretcher.getRegionHeight());
		// Fill width scales with percentage over the inner width: at 50% on a 200 px bar it is 0.5
		// * 198 = 99 px.
		batch.draw(inside_stretcher,this.getX()-getWidth()/2.0f+1,this.getY()-inside.getHeight()/2,(percentage/100.0f)*(getWidth()-2),inside.getHeight());
		// Restores opaque white so that later batch draws are not faded.
		batch.setColor(1,1,1,1);
	}

	public void update(float percentage)
	{
		diff=(percentage-old_percentage);
		// Rate in percent per second: going from 25 to 50 two seconds after the last update gives
		// 12.5.
		speed=(diff/((TimeUtils.millis()-last_changed)/1000.0f));
		last_changed=TimeUtils.millis();
		target_percentage=percentage;
		old_percentage=percentage;
	}

	@Override
	public void act(float delta)
	{
		// The fill only moves up; when update sets a lower target, the shown percentage stays
		// where it is.
		if(percentage<target_percentage)
			percentage+=speed*delta;
		if(fade_speed!=0 && alpha>0f)
			alpha=Math.max(0,alpha-fade_speed*delta);
	}

	public void fade(float time)
	{
		// fade(2) removes 0.5 alpha per second and reaches 0 after 2 s; act clamps the alpha at 0.
		fade_speed=1.0f/time;
	}
}
