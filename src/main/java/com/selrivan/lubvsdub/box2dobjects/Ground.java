package com.selrivan.lubvsdub.box2dobjects;

import com.selrivan.lubvsdub.extra.Constant;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Static box the players run on. Width and height are full sizes, halved for setAsBox, so a
 * 0.25 high ground at y 0 reaches 0.125, where the walls stand.
 */
public class Ground {

	private Body body;

	public Ground(World world, final float x, final float y, final float width, final float height) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(x, y);

		PolygonShape shape = new PolygonShape();
		shape.setAsBox(width / 2, height / 2);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.friction = 0;

		body = world.createBody(bodyDef);
		body.createFixture(fixtureDef).setUserData(Constant.GROUND_OBJECT);
		shape.dispose();
	}

	// Keeps the ground under the camera
	public void update(float x) {
		body.setTransform(x, body.getPosition().y, 0f);
	}

	public Body getBody() {
		return body;
	}
}
