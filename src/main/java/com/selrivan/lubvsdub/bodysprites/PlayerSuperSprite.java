/*
 * Extends the player sprite with a score drawn in digit textures, an optional power icon, and one
 * body look chosen in priority order: hit blink, then light, then frozen, then the plain
 * animation. Each side of y = 0 mirrors the layout: digits and icon rotate 180 degrees and frames
 * flip. All state comes from the Player stored as the body's user data.
 */
package com.selrivan.lubvsdub.bodysprites;

import com.selrivan.lubvsdub.box2dobjects.Player;
import com.selrivan.lubvsdub.extra.Animation;
import com.selrivan.lubvsdub.texture.GameTextureContainer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;

public class PlayerSuperSprite extends PlayerSprite {
	
	/**
	 * This animation is static and rebuilt by every constructor, so all instances share the one
	 * made last.
	 */
	private static Animation lightAnim;
	private TextureRegion froz;
	/**
	 * This field hides the inherited alphaPlayer, so the blink phase here is separate from the
	 * parent's.
	 */
	private float alphaPlayer = 1f;
	private String score;
	private int playerPower;

	public PlayerSuperSprite(Body body, TextureRegion[] reg, float delay,
			float deltaX, float deltaY, float width, float height) {
		super(body, reg, delay, deltaX, deltaY, width, height);
		lightAnim = new Animation();
		lightAnim.setFrames(GameTextureContainer.getLightTexture(), 1f/8f);
		froz = GameTextureContainer.getFroz();
	}

	@Override
	public void render(SpriteBatch batch, float delta){
		//correct animation and flip if needed
		normalAnim.update(delta);
		if((body.getPosition().y < 0) != normalAnim.getFrame().isFlipY())
			normalAnim.getFrame().flip(false, true);
		batch.begin();
		//draw score
		score = String.valueOf(((Player)body.getUserData()).getScore());
		// Digits are taken from last to first. With pointType 0 and score "42", '2' sits at offset
		// 0 and '4' at -width/2. Otherwise the row starts at -(len-1)*width/2 and runs rightward,
		// rotated 180 degrees.
		for(int i = 0; i < score.length(); i++){
			//draw digits
			batch.draw(GameTextureContainer.getDigit().get(score.substring(score.length() - i - 1,
					score.length() - i)),
					body.getPosition().x-deltaX-1f + (((Player)body.getUserData()).getPointType()==0 ?
							(-width/2*i) : (-(score.length()-1)*width/2 + width/2*i)), 
							body.getPosition().y-height/4, width/4, height/4, width/2, height/2, 1f, 1f,
							((Player)body.getUserData()).getPointType()==0 ? 0 : 180);
		}
		//draw power
		if((playerPower = ((Player)body.getUserData()).getPowerType()) != - 1){
			// A power type of -1 means no icon. Otherwise frame 0 of texture index playerPower*2
			// is drawn left of the score, shifted by its length.
			batch.draw(GameTextureContainer.getPowerTexture(playerPower*2)[0],
					body.getPosition().x-deltaX - 3f -width/2*(score.length() - 1),
					body.getPosition().y-height*0.45f, 0.45f*width, 0.45f*height,
					0.9f*width, 0.9f*height, 1f, 1f,
					body.getPosition().y>0 ? 0 : 180);
		}
		//if is hit show clignotement
		if(((Player)body.getUserData()).isHit > 0){
			// Only alpha is changed; the current r, g and b are kept.
			batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b,
					(float) Math.abs(Math.cos(alphaPlayer+=7f*delta)));
			batch.draw(normalAnim.getFrame(), body.getPosition().x-deltaX, body.getPosition().y-deltaY, width, height);
			batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);
		}else{//draw light
			if(((Player)body.getUserData()).isLight > 0){
				lightAnim.update(delta);
				if((body.getPosition().y < 0) != lightAnim.getFrame().isFlipY())
					lightAnim.getFrame().flip(false, true);
				// The light frame is 1.7121 by 1.19444 times the player size, with its corner
				// shifted by the same factors and nudged 0.125 away from y = 0.
				batch.draw(lightAnim.getFrame(), body.getPosition().x-deltaX*1.7121f, body.getPosition().y-deltaY*1.19444f +
						(body.getPosition().y > 0 ? 0.125f : -0.125f), 1.7121f*width, 1.19444f*height);
			}else{//draw frozzen
				if(((Player)body.getUserData()).isFrozen > 0){
					// The frozen overlay flips with the same one-time toggle as the animation
					// frames.
					if((body.getPosition().y < 0) != froz.isFlipY())
						froz.flip(false, true);
					// A frozen player shows the still first frame under an ice overlay 1.303 by
					// 1.1388 times its size.
					batch.draw(normalAnim.getFrame(0), body.getPosition().x-deltaX, body.getPosition().y-deltaY, width, height);
					batch.draw(froz, body.getPosition().x-deltaX*1.303f, body.getPosition().y-deltaY*1.1388f +
							(body.getPosition().y > 0 ? 0.1f : -0.1f), 1.303f*width, 1.1388f*height);
				}else{//draw normal
					batch.draw(normalAnim.getFrame(), body.getPosition().x-deltaX, body.getPosition().y-deltaY, width, height);
				}
			}
		}
		batch.end();
	}
	
}
