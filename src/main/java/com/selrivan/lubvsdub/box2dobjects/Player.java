/*
 * Wraps a Box2D dynamic square body for a runner that is driven by a per-player gravity force plus
 * a one-step forward push, with jumps applied as one-shot impulses. Callers set intent (run
 * impulse, jump flag) between physics steps, and update() consumes it on the next step. Swapping
 * flips gravity and jump direction together and moves the body across y = 0, so jumps always point
 * away from the side it is pulled toward. Score and lives are plain counters, and the public timer
 * fields are not changed by this class.
 */
package com.selrivan.lubvsdub.box2dobjects;

import com.selrivan.lubvsdub.extra.Audio;
import com.selrivan.lubvsdub.extra.Constant;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Player {

	public final static float START_SPEED = 35f;
	
	public final static float DELAY_SHIELD = 7f;
	public final static float DELAY_FROZEN = DELAY_SHIELD;
	public final static float DELAY_LIGHT = 3.5f;
	public final static float DELAY_HIT = 3f;
	
	private int powerType;
	public float isHit;
	public float isLight;
	public float isFrozen;
	
	private int life ; // Початкова кількість життів
	private int score ; // Початкова кількість балів
	
	private float runImpulse;	//Прискорення руху вперед
	private float gravity;
	private float jumpImpuls;	//Сила стрибка
	
	public boolean isJump;
	public boolean isJumpNow;
	public boolean isSwap;
	public boolean isSwapNow;
	
	private final int POINT_TYPE;	//Тип обєкта якого засмоктуватиме гравець
	private float deltaX;	//Зміщення при розвороті гравця вниз головою
	public final float SIZE; //Розмір гравця
	
	private Body body;
	private Fixture fixture;
	
	/**
	 * With swap set the player starts upside down: gravity becomes +200 and the jump impulse -50,
	 * so it falls upward and jumps downward.
	 */
	public Player(World world, final float x, final float y, final float size,final int POINT_TYPE, boolean swap) {
		powerType = -1;
		isHit = 0f;
		isLight = 0f;
		isFrozen = 0f;
		
		life = 3;
		score = 0;
		
		runImpulse = 0f;
		gravity = -200f;
		jumpImpuls = 50f;
		
		 isJump = false;
		 isJumpNow = false;
		 isSwap = false;
		 isSwapNow = false;
		 if(swap){
			 jumpImpuls = -jumpImpuls;
			 gravity = -gravity;
		 }
		 this.POINT_TYPE = POINT_TYPE;
		 this.deltaX = size / 2;
		 this.SIZE = size;
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(x, y);
		bodyDef.fixedRotation = true;
		
		PolygonShape polygonShape = new PolygonShape();
		// setAsBox takes half-extents, so the body is 2*size wide and tall, and deltaX (size/2) is
		// a quarter of that width.
		polygonShape.setAsBox(size, size);
		
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = polygonShape;
		fixtureDef.density = 0.4f;
		fixtureDef.friction = 0;
		fixtureDef.restitution = 0f;
		
		body = world.createBody(bodyDef);
		fixture = body.createFixture(fixtureDef);
		// The fixture carries a shared tag while the body carries this Player, so contact code can
		// tell the kind of object and still reach the instance.
		fixture.setUserData(Constant.PLAYER_OBJECT);
		body.setUserData(this);
		
		polygonShape.dispose();
	}
	
	public void update(final float delta) {
		// Force rather than impulse is reapplied every step, and runImpulse is zeroed so a forward
		// push lasts one update unless set again.
		body.applyForceToCenter(runImpulse, gravity, false);
		runImpulse = 0f;
		// isJump is cleared after use, but isJumpNow is never cleared in this class, so jump()
		// stays blocked until a caller resets it.
		if (isJump) {
			body.applyLinearImpulse(0, jumpImpuls, body.getPosition().x, body.getPosition().y, false);
			isJump = false;
		}
	}
	
	public void jump() {
		if(!isJumpNow) {	
			Audio.playOnce(Audio.TAG[1]);
			isJump = true;
			isJumpNow = true;
		}
	}
	
	public void swap() {
		if(!isSwapNow) {
			Audio.playOnce(Audio.TAG[4]);
			// Signs flip first, so the impulse below points along the new gravity: from the normal
			// state jumpImpuls becomes -50 and the body gets +50 upward.
			jumpImpuls = -jumpImpuls;
			gravity = -gravity;
			body.applyLinearImpulse(0, -jumpImpuls, 0, 0, false);
			deltaX = -deltaX;
			// The new y is -2 times the sign of the old y (y = 1.3 goes to -2, y = -0.7 goes to
			// 2), and x shifts by deltaX, which alternates -size/2 and +size/2 so two swaps return
			// x to where it was.
			body.setTransform(body.getPosition().x + deltaX, 2 * (-body.getPosition().y)/Math.abs(body.getPosition().y), 0);
			isSwapNow = true;
			isSwap = !isSwap;
		}
	}
	
	public void setRunImpulse(final float runImpulse) {
		this.runImpulse = runImpulse;
	}
	
	public void setSpeed(float speed){
		body.setLinearVelocity(speed, 0f);
	}
	
	/**
	 * With a positive argument the current sign is kept: gravity -200 and setGravity(300) give
	 * -300.
	 */
	public void setGravity(final float gravity){
		if(this.gravity < 0f){
			this.gravity = -gravity;
		}else{
			this.gravity = gravity;
		}
	}
	
	public void addScore(){
		score += 1;
	}
	
	public void addScore(final int addScore){
		score += addScore;
	}
	
	public void delScore(final int delScore){
		// Score loss is ignored while isHit is above zero, and the score never goes below 0: score
		// 5 minus 7 gives 0, and minus 5 also gives 0.
		if(isHit <= 0f) {
			if(score > delScore){
				score -= delScore;
			}else{
				score = 0;
			}	
		}
	}
	
	public int getScore(){
		return score;
	}
	
	/**
	 * No lower bound is applied here; the remaining count is returned so the caller can react to
	 * it.
	 */
	public int delLifeCont() {
		life -= 1;
		return life;
	}
	
	public int getLifeCount(){
		return life;
	}
	
	public void addLifeCount(final int addLifeCount) {
		// The gain is skipped only when life is exactly 3; at any other value the amount is added
		// as given.
		if(life != 3) life += addLifeCount;
	}
	
	public int getPointType() {
		return POINT_TYPE;
	}
	
	public int getPowerType() {
		return powerType;
	}
	
	public void setPowerType(int type){
		powerType = type;
	}
	
	public Body getBody() {
		return body;
	}
	
	public Fixture getFixture() {
		return fixture;
	}
}
