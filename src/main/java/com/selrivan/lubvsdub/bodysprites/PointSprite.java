/*
 * Renders a collectible point by reading its Point state from the body's first fixture. In the
 * normal state it plays a tinted animation. After collection it fades and grows, then marks the
 * point invisible so it is no longer drawn. transform resets the fade and sets a new tint so the
 * sprite can be shown again.
 */
package com.selrivan.lubvsdub.bodysprites;

import com.selrivan.lubvsdub.box2dobjects.Point;
import com.selrivan.lubvsdub.extra.Animation;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

public class PointSprite {
	
	/**
	 * Size in world units. The origin is the center, so the 180-degree rotation below y = 0 turns
	 * the point in place.
	 */
	public static final float POINT_SIZE = 0.9274f;

	private Animation animation;
	private Body body;
	private Point point;
	private float scale = 1f;
	private float alpha = 1f;
	private Color color;
	
	public PointSprite(Body body, TextureRegion[] reg, float delay, Color color){
		this.body = body;
		// Assumes the first fixture's user data is a Point.
		point = (Point)body.getFixtureList().get(0).getUserData();
		this.color = color;
		animation = new Animation();
		animation.setFrames(reg, delay);
	}
	
	public void render(SpriteBatch sb,float dt){
		animation.update(dt);
		sb.begin();
		// The per-point tint is set before drawing.
		sb.setColor(color);
		// STATE_NORMAL draws the animation and STATE_GET plays a fade-and-grow. Any other state draws
		// nothing.
		switch (point.getCurrentState()) {
		case Point.STATE_NORMAL:
			sb.draw(animation.getFrame(),
					body.getPosition().x-POINT_SIZE/2,
					body.getPosition().y-POINT_SIZE/2,
					POINT_SIZE/2,
					POINT_SIZE/2,
					POINT_SIZE,
					POINT_SIZE,
					1f,
					1f,
					body.getPosition().y < 0 ? 180 : 0);
			break;
		case Point.STATE_GET:
			// The tint just set is read back, so the fade keeps the point's color.
			float red = sb.getColor().r;
			float green = sb.getColor().g;
			float blue = sb.getColor().b;
			// alpha falls by 2 per second. Once alpha <= dt, this frame draws at 0 and alpha is set
			// to 0.
			sb.setColor(red, green, blue,
					alpha > dt ? alpha = alpha - 2f*dt : (alpha = 0));
			// Scale grows by 0.1 per frame regardless of dt; for example, after 10 frames it is
			// 2.0.
			sb.draw(animation.getFrame(0),
					body.getPosition().x-POINT_SIZE/2,
					body.getPosition().y-POINT_SIZE/2,
					POINT_SIZE/2,
					POINT_SIZE/2,
					POINT_SIZE,
					POINT_SIZE,
					scale = 0.1f + scale,
					scale,
					body.getPosition().y < 0 ? 180 : 0);
			// From here on the switch takes the default branch, so nothing is drawn.
			if(alpha <= 0){
				point.setCurrentState(Point.STATE_INVISIBLE);
			}
			break;
		default:
			break;
		}
		// The batch tint is restored to white for other sprites.
		sb.setColor(1f, 1f, 1f, 1f);
		sb.end();
	}
	
	public void transform(Color color){
		this.color = color;
		// A random 0–2 s advance puts the animations of different points out of step.
		animation.update(MathUtils.random(0.0f, 2.0f));
		scale = 1f;
		alpha = 1f;
	}
}
