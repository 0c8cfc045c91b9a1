/*
 * Draws a region at 1.5 times its size, centered where a width-by-height box at posX, posY would
 * be centered. Its alpha is static and shared: blinckAfterHit raises it to 1, each render lowers
 * it by dt, and once it is at or below 0.5 the shadow draws at a steady 0.5.
 */
package com.selrivan.lubvsdub.bodysprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ShadowSprite {
	
	private static float alpha; 
	
	private TextureRegion region;
	private float width, height;
	
	public ShadowSprite(TextureRegion region, float width, float height){
		this.region = region;
		this.width = width;
		this.height = height;
		// Each constructor resets the shared alpha.
		alpha = 0.5f;
	}
	
	public void render(SpriteBatch sb, float posX, float posY, float dt){
		sb.begin();
		//save colors
		float r = sb.getColor().r;
		float g = sb.getColor().g;
		float b = sb.getColor().b;
		//draw shadow
		sb.setColor(r, g, b, alpha <= 0.5f ? 0.5f : (alpha = alpha - dt));
		sb.draw(region, posX - width*0.25f, posY - height*0.25f, width*1.5f, height*1.5f);
		//restore colors
		sb.setColor(sb.getColor().r, sb.getColor().g, sb.getColor().b,1f);
		sb.end();
	}
	
	public static void blinckAfterHit(){
		alpha = 1;
	}
}
