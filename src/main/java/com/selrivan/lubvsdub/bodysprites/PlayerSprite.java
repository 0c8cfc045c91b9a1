/*
 * Draws a physics body's looping animation at the body position, offset by deltaX and deltaY.
 * Frames are flipped vertically while the body is below y = 0. While the Player in the body's user
 * data has isHit > 0, the sprite blinks through its alpha.
 */
package com.selrivan.lubvsdub.bodysprites;

import com.selrivan.lubvsdub.box2dobjects.Player;
import com.selrivan.lubvsdub.extra.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;

public class PlayerSprite {

	/**
	 * deltaX and deltaY are the offset from the body position to the sprite's lower-left corner.
	 */
	protected float deltaX;
	protected float deltaY;
	protected float width;
	protected float height;
	protected Animation normalAnim;
	protected Body body;
	/**
	 * Phase of the blink cosine, which keeps growing from frame to frame.
	 */
	protected float alphaPlayer = 1f;
	
	public PlayerSprite(Body body, TextureRegion[] reg, float delay,
			float deltaX, float deltaY, float width, float height){
		this.body = body;
		//create animation
		normalAnim = new Animation();
		normalAnim.setFrames(reg, delay);
		//set dimensions
		this.width = width;
		this.height = height;
		//set delta X and Y
		this.deltaX = deltaX;
		this.deltaY = deltaY;
	}
	
	public void render(SpriteBatch batch, float delta){
		//correct animation and flip if needed
		normalAnim.update(delta);
		// The flip is toggled only when the frame's flag disagrees with the body's side of y = 0,
		// so a frame is flipped once rather than every render.
		if((body.getPosition().y < 0) != normalAnim.getFrame().isFlipY())
			normalAnim.getFrame().flip(false, true);
		batch.begin();
		if(((Player)body.getUserData()).isHit > 0){
			// Alpha is |cos(phase)| with the phase rising 7 per second, so one blink cycle lasts
			// about pi/7, roughly 0.45 s.
			batch.setColor(1f, 1f, 1f, (float) Math.abs(Math.cos(alphaPlayer+=7f*delta)));
		}
		batch.draw(normalAnim.getFrame(), body.getPosition().x-deltaX, body.getPosition().y-deltaY, width, height);
		// The tint is reset so later batches are not left translucent.
		batch.setColor(1f, 1f, 1f, 1f);
		batch.end();
	}
	
}
