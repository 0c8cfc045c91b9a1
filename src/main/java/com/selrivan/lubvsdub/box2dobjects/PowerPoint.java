/*
 * A static square power-up body whose sprite is chosen by one of the type constants, reused by
 * repositioning instead of recreating it. changePowerPointType moves it, resets its state and
 * bobbing timer, and tells its PowerPointSprite the new type. updatePosition then swings it
 * vertically around y = 0 with an amplitude equal to the y it was placed at. The fixture holds
 * this object and the body holds its sprite.
 */
package com.selrivan.lubvsdub.box2dobjects;

import com.selrivan.lubvsdub.bodysprites.PowerPointSprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class PowerPoint {
	
	/**
	 * These values are stored as the type and passed to PowerPointSprite both at construction and
	 * on every type change.
	 */
	public static final int TYPE_FREEZING = 0;
	public static final int TYPE_ROTATE_SCREEN = 1;
	public static final int TYPE_LIGHTNING = 2;
	public static final int TYPE_SWAP_KEY = 3;
	public static final int TYPE_SHIELD = 4;
	public static final int TYPE_LIFE = 5;
	public static final int TYPE_MULTIPLY_POINT_X2 = 6;
	public static final int TYPE_MULTIPLY_POINT_X4 = 7;
	public static final int TYPE_TIMER = 8;
	
	/**
	 * This is 0 until changePowerPointType runs, so earlier calls to updatePosition hold the body
	 * at y = 0.
	 */
	private float tempBodyY = 0f;
	
	private float timer = 0f;
	public static final int STATE_NORMAL = 101;
	public static final int STATE_GET = 102;
	public static final int STATE_INVISIBLE = 103;
	
	private int type;
	private int currentState;
	
	private Body body;
	private Fixture fixture;

	public PowerPoint(World world, final float x, final float y, final float size,int type) {
		super();
		this.type = type;
		currentState = STATE_NORMAL;
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(x, y);

		PolygonShape shapeDef = new PolygonShape();
		// Half-extents, so the body is 2*size on each side.
		shapeDef.setAsBox(size, size);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shapeDef;
		body = world.createBody(bodyDef);
		fixture = body.createFixture(fixtureDef);
		fixture.setUserData(this);
		body.setUserData(new PowerPointSprite(body, type, 1f / 3f));

		shapeDef.dispose();
	}

	public void changePowerPointType(final float x,final float y,final int type) {
		// Resetting the timer to 0 makes cos start at 1, so the next updatePosition keeps the body
		// at the y just set instead of jumping to a point mid-swing.
		timer = 0f;
		tempBodyY = y;
		body.setTransform(x, y, 0f);
		this.type = type;
		currentState = STATE_NORMAL;
		((PowerPointSprite)body.getUserData()).transform(type);
	}
	
	public void updatePosition(final float delta) {
		// Same motion as Point: y = tempBodyY * cos(2t), for example placed at y = 2 it reaches 0
		// after about 0.785 s.
		timer += delta * 2;
		body.setTransform(body.getPosition().x, (float)(tempBodyY * Math.cos(timer)), 0f);
	}
	
	public int getPowerType() {
		return type;
	}
	
	public int getCurrentState() {
		return currentState;
	}
	
	public void setCurrentState(int state) {
		currentState = state;
	}

	public Body getBody() {
		return body;
	}

	public Fixture getFixture() {
		return fixture;
	}
}
