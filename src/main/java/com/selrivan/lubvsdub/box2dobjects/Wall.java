/*
 * A static box obstacle built on one body that is kept for its whole life, while its fixture,
 * height and sprite are rebuilt from a type index. changeWallType places the body, replaces the
 * single fixture and either creates or updates the WallSprite held in the body's user data. Up
 * walls sit at y = 1.875, down walls at -1.875 and small walls at 0; flipWall toggles between up
 * and down and keeps x.
 */
package com.selrivan.lubvsdub.box2dobjects;

import com.selrivan.lubvsdub.bodysprites.WallSprite;
import com.selrivan.lubvsdub.extra.Constant;
import com.selrivan.lubvsdub.texture.GameTextureContainer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Wall{
	
	public static final float propSmall = 4.0476f;
	public static final float propWidthLarge = 4.0476f;
	public static final float propHeightLarge= 6.262f;
	
	/**
	 * Every per-type array here is indexed by WALL_UP, WALL_DOWN and WALL_SMALL, so each must keep
	 * three entries in that order.
	 */
	public static final float[] SPRITE_WIDTH =new float[]  {
		propWidthLarge,propWidthLarge,propWidthLarge};
	public static final float[] SPRITE_HEIGHT =new float[] {
		propHeightLarge,propHeightLarge,1};
	public static final float[] SPRITE_X =new float[] {
		propWidthLarge/2,propWidthLarge/2,propWidthLarge/2};
	public static final float[] SPRITE_Y =new float[] {
		2.375f,3.8875f,0.5f};

	public static final float[] WALL_BODY_Y =new float[] {
		1.875f,-1.875f,0};
	public static final float[] WALL_FIX_HEIGHT =new float[] {Constant.WALL_HEIGHT,Constant.WALL_HEIGHT,1f};
	public static final float[] WALL_FIX_WIDTH =new float[] {Constant.WALL_WIDTH,Constant.WALL_WIDTH,1f};

	public static final int WALL_UP = 0;
	public static final int WALL_DOWN = 1;
	public static final int WALL_SMALL = 2;
	
	private int type;
	
	private Fixture fixture = null;
	private Body body ;
	
	/**
	 * The body starts with no fixture; changeWallType adds the first one, and the null fixture
	 * makes it skip the destroy step.
	 */
	public Wall(World world, final float x,final int type) {
		super();
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		body = world.createBody(bodyDef);
		changeWallType(type, x);
	}

	public void changeWallType(final int type, final float x){
		this.type = type;
		body.setTransform(x, WALL_BODY_Y[type], 0f);
		// The old fixture is destroyed before the new one is made, so the body has exactly one
		// shape and getFixture returns the current one.
		if(fixture != null){
			body.destroyFixture(fixture);		
		}
		
		PolygonShape boxShape = new PolygonShape();
		// Sizes are halved because setAsBox takes half-extents: a small wall is 1 by 1 with
		// half-extents 0.5.
		boxShape.setAsBox(WALL_FIX_WIDTH[type]/2, WALL_FIX_HEIGHT[type]/2);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = boxShape;

		fixture = body.createFixture(fixtureDef);
		fixture.setUserData(Constant.WALL_OBJECT);
		
		boxShape.dispose();
		
		// The sprite is made only on the first call; later type changes update the same sprite so
		// it stays tied to this body.
		if(body.getUserData() == null){
			body.setUserData(new WallSprite(body,GameTextureContainer.getWallTexture(),type,SPRITE_X[type],SPRITE_Y[type],SPRITE_WIDTH[type],SPRITE_HEIGHT[type]));
		}else{
			((WallSprite)body.getUserData()).update(type,SPRITE_X[type],SPRITE_Y[type],SPRITE_WIDTH[type],SPRITE_HEIGHT[type]);
		}
	}
	
	public void flipWall() {
		// Small walls never flip; an up wall becomes a down wall, moving its center from y = 1.875
		// to -1.875.
		if(type != WALL_SMALL) {
			changeWallType(type == WALL_UP ? WALL_DOWN : WALL_UP, body.getPosition().x);
		}
	}
	
	public Body getBody() {
		return body;
	}
	
	public Fixture getFixture() {
		return fixture;
	}
}
