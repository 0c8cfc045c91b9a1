/*
 * Draws a full background square behind the scene, plus ten small white points placed ahead of
 * backX that are respawned once backX has moved more than a screen width past them. The background
 * can cross-fade from one color texture to another. The fade state is static and so shared by all
 * instances: the static setColor(int, float) starts a fade, and each render call advances it until
 * the target color becomes the plain background.
 */
package com.selrivan.lubvsdub.bodysprites;

import com.selrivan.lubvsdub.texture.GameTextureContainer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class BackgroundSprite {
	//CONSTANTS FOR COLORS
	public static final int COLOR_RED = 0;
	public static final int COLOR_YELLOW = 1;
	public static final int COLOR_BLUE = 2;
	public static final int COLOR_PINK = 3;
	public static final int COLOR_GREEN = 4;
	public static final int COLOR_BLACK = 5;
	
	/**
	 * These five fields are static, so a fade started through setColor(int, float) affects every
	 * instance, and each constructor resets them.
	 */
	private static int colorFrom = 0;
	private static int colorTo = 0;
	private static float changeSpeed;
	private static boolean changeColor = true;
	private static float timer = 0;
	
	private TextureRegion background;
	private TextureRegion whitePoint;
	private float size;
	private float screenWidth;
	private float screenHeight;
	/**
	 * Ten points, each stored as an x and a y in two parallel arrays indexed together.
	 */
	private float[] xPointPosition = new float[10];
	private float[] yPointPosition = new float[10];
	
	
	public BackgroundSprite(TextureRegion whitePoint,
			float backX,
			float screenWidth,
			float screenHeight,
			float size){
		timer = 0;
		changeSpeed = 5f;
		changeColor = false;
		colorTo = 0;
		colorFrom = 0;
		this.whitePoint = whitePoint;
		this.background = GameTextureContainer.getBackground(COLOR_RED);
		this.size = size;
		this.screenWidth = screenWidth; 
		this.screenHeight = screenHeight; 
		for(int i = 0; i < xPointPosition.length; i++){
			// Points start one to two screen widths ahead of backX; for example, backX 0 with
			// screenWidth 10 gives x in [10, 20].
			xPointPosition[i] = MathUtils.random(backX + screenWidth, backX + screenWidth*2);
			yPointPosition[i] = MathUtils.random(-screenHeight/2, screenHeight);
		}
	}
	
	public void render(SpriteBatch sb, float backX, float delta){
		sb.begin();
		if(changeColor){
			// The fade lasts changeSpeed seconds; with speed 5 and delta 0.5, timer rises by 0.1
			// per frame.
			timer+=delta/changeSpeed;
			if(timer < 1f){
				// The target is drawn at alpha timer, then the source at 1 - timer over it.
				sb.setColor(1f, 1f, 1f,timer);
				sb.draw(GameTextureContainer.getBackground(colorTo), backX-screenWidth/2, -screenWidth/2, screenWidth, screenWidth);
				sb.setColor(1f, 1f, 1f,1f - timer);
				sb.draw(GameTextureContainer.getBackground(colorFrom), backX-screenWidth/2, -screenWidth/2, screenWidth, screenWidth);
				// The tint is reset so the points and later draws are not faded.
				sb.setColor(1f, 1f, 1f,1f);
			}else{
				// Once timer reaches 1, the target becomes the current color, so the next fade
				// starts from it.
				changeColor = false;
				colorFrom = colorTo; 
				background =  GameTextureContainer.getBackground(colorTo);
				sb.draw(background, backX-screenWidth/2, -screenWidth/2, screenWidth, screenWidth);
			}
		}else{
			sb.draw(background, backX-screenWidth/2, -screenWidth/2, screenWidth, screenWidth);
		}
		for(int i = 0; i < xPointPosition.length; i++){
			// A point respawns only when it lies more than one screen width left of backX, and its
			// new y range [-h/2, h/2] is narrower than the constructor's [-h/2, h].
			if(xPointPosition[i] < backX-screenWidth){
				xPointPosition[i] = MathUtils.random(screenWidth + backX, screenWidth*2 + backX);
				yPointPosition[i] = MathUtils.random(-screenHeight/2, screenHeight/2);
			}
			sb.draw(whitePoint, xPointPosition[i], yPointPosition[i], size, size);
		}
		sb.end();
	}
	
	public void setColor(int color){
		// Swaps the texture at once with no fade, and leaves colorFrom and colorTo unchanged.
		background = GameTextureContainer.getBackground(color);
	}
	
	public static void setColor(int _colorTo, float _speed){
		// The new fade starts from the previous target, not from whatever is on screen, and timer
		// restarts at 0.
		colorFrom = colorTo;
		colorTo = _colorTo;
		changeSpeed = _speed;
		changeColor = true;
		timer = 0;
	}
}
