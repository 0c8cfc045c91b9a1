/*
 * Renders a power-up in the same way as a point: a 2x2 animation in the normal state, and after
 * collection a fade-and-grow from 1x1 ending in STATE_INVISIBLE. transform loads a new power
 * texture and resets the fade.
 */
package com.selrivan.lubvsdub.bodysprites;

import com.selrivan.lubvsdub.box2dobjects.PowerPoint;
import com.selrivan.lubvsdub.extra.Animation;
import com.selrivan.lubvsdub.texture.GameTextureContainer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;

public class PowerPointSprite {
	
	private Animation animation;
	private Body body;
	private PowerPoint powerPoint;
	private float scale = 1f;
	private float alpha = 1f;
	private float delay;
	
	public PowerPointSprite(Body body, int type, float delay){
		this.body = body;
		this.delay = delay;
		// Assumes the first fixture's user data is a PowerPoint.
		powerPoint = (PowerPoint)body.getFixtureList().get(0).getUserData();
		animation = new Animation();
		// The constructor passes type to getPowerTexture unchanged, while transform passes type*2.
		animation.setFrames(GameTextureContainer.getPowerTexture(type), delay);
	}
	
	public void render(SpriteBatch sb,float dt){
		animation.update(dt);
		sb.begin();
		switch (powerPoint.getCurrentState()) {
		case PowerPoint.STATE_NORMAL:
			// A 2x2 quad centered on the body and rotated about its center.
			sb.draw(animation.getFrame(),
					body.getPosition().x-1,
					body.getPosition().y-1,
					1f,
					1f,
					2f,
					2f,
					1f,
					1f,
					body.getPosition().y < 0 ? 180 : 0);
			break;
		case PowerPoint.STATE_GET:
			float red = sb.getColor().r;
			float green = sb.getColor().g;
			float blue = sb.getColor().b;
			// Same fade as PointSprite: alpha drops 2 per second and the state moves to
			// STATE_INVISIBLE once alpha <= 0.
			sb.setColor(red, green, blue,
					alpha > dt ? alpha = alpha - 2f*dt : (alpha = 0));
			// The collected frame starts at half the normal size, and its scale rises 0.1 per
			// frame.
			sb.draw(animation.getFrame(0),
					body.getPosition().x-0.5f,
					body.getPosition().y-0.5f,
					0.5f,
					0.5f,
					1f,
					1f,
					scale = 0.1f + scale,
					scale,
					body.getPosition().y < 0 ? 180 : 0);
			if(alpha <= 0){
				powerPoint.setCurrentState(PowerPoint.STATE_INVISIBLE);
			}
			break;
		default:
			break;
		}
		sb.setColor(1f, 1f, 1f, 1f);
		sb.end();
	}
	
	public void transform(int type){
		// Frames are reloaded with the delay kept from the constructor.
		animation.setFrames(GameTextureContainer.getPowerTexture(type*2), delay);
		// Resetting scale and alpha lets a collected sprite be shown again.
		scale = 1f;
		alpha = 1f;
	}
	
}
