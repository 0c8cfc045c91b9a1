/*
 * A static circular pickup whose sprite color comes from its type, reused by repositioning instead
 * of recreating the body. changePointType moves it, resets its state and bobbing timer, and
 * recolors the sprite; updatePosition then swings it vertically around y = 0 with an amplitude
 * equal to the y it was placed at. The fixture holds the Point and the body holds its PointSprite.
 */
package com.selrivan.lubvsdub.box2dobjects;

import com.selrivan.lubvsdub.bodysprites.PointSprite;
import com.selrivan.lubvsdub.texture.GameTextureContainer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class Point {
	
	/**
	 * The type indexes this array, so only 0 and 1 are valid in the constructor and in
	 * changePointType.
	 */
	public static final Color color[]= new Color[] { 
		Color.WHITE, Color.BLACK};
	
	/**
	 * This stays 0 until changePointType runs, so before that updatePosition holds the body at y =
	 * 0.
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

	public Point(World world, final float x, final float y,final float radius,int type) {
		super();
		this.type = type;
		currentState = STATE_NORMAL;
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(x, y);

		CircleShape shapeDef = new CircleShape();
		shapeDef.setRadius(radius);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shapeDef;
		body = world.createBody(bodyDef);
		fixture = body.createFixture(fixtureDef);
		
		fixture.setUserData(this);
		body.setUserData(new PointSprite(body, GameTextureContainer.getHeartTexture(),0.1f,color[type]));
		
		shapeDef.dispose();
	}

	public void changePointType(final float x,final float y,final int type) {
		tempBodyY = y;
		timer = 0f;
		body.setTransform(x, y, 0f);
		this.type = type;
		// The cast below relies on the body's user data being the PointSprite set in the
		// constructor.
		currentState = STATE_NORMAL;
		((PointSprite)body.getUserData()).transform(color[type]);
	}
	
	public void updatePosition(final float delta) {
		// The timer advances 2 radians per second: placed at y = 1.5, the point reaches 0 after
		// about 0.785 s and -1.5 after about 1.57 s, a full cycle taking pi seconds.
		timer += delta * 2;
		body.setTransform(body.getPosition().x, (float)(tempBodyY * Math.cos(timer)), 0f);
	}
	
	public int getPointType() {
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
