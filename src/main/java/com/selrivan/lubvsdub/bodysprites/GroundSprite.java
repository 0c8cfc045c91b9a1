/*
 * Draws one ground texture per call: the GroundSpritePosition supplies x and width, and the bottom
 * edge is fixed at -deltaY with a constant height.
 */
package com.selrivan.lubvsdub.bodysprites;

import com.selrivan.lubvsdub.extra.GroundSpritePosition;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GroundSprite {
	
	private TextureRegion region;
	private float height;
	private float deltaY;
	
	public GroundSprite(TextureRegion region, float deltaY, float height){
		this.region = region;
		this.height = height;
		this.deltaY = deltaY;
	}
	
	public void render(SpriteBatch sb, GroundSpritePosition gP){
		sb.begin();
		sb.draw(region, gP.getX(), 0 - deltaY, gP.getWidth(), height);
		sb.end();
	}

}
