/*
 * Draws one region from an array, chosen by type, at a position computed from the body position
 * minus deltaX and deltaY. The position is computed only in the constructor and in update, so body
 * movement between update calls is not followed.
 */
package com.selrivan.lubvsdub.bodysprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;

public class WallSprite {
	
	protected Body body;
	protected TextureRegion[] region;
	private int type;
	private float x;
	private float y;
	private float width;
	private float height;
	
	public WallSprite(Body body, TextureRegion[] reg, int type,
			float deltaX, float deltaY, float w, float h){
		this.body = body;
		this.region = reg;
		this.type = type;
		width=w;
		height=h;
		// The draw position is cached here, not read from the body in render.
		x=body.getPosition().x-deltaX;
		y=body.getPosition().y-deltaY;
	}
	
	public void render(SpriteBatch sb){
		sb.begin();
		// type must be a valid index into the region array.
		sb.draw(region[type], x, y, width, height);
		sb.end();
	}
	
	public void update(int type, float deltaX, float deltaY, float w, float h){
		this.type = type;
		width=w;
		height=h;
		// The position is recomputed from where the body is at this call.
		x=body.getPosition().x-deltaX;
		y=body.getPosition().y-deltaY;
	}
	
}
