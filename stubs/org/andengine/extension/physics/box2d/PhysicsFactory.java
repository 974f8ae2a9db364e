// Stand-in for AndEngine's PhysicsFactory: fixture definitions, and bodies placed at a shape's
// scene centre (32 pixels a metre), turned to its rotation and sized by its scaled size.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.shape.Shape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;

public class PhysicsFactory {

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		return createFixtureDef(pDensity, pElasticity, pFriction, false);
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		return fixtureDef;
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = createFixtureDef(pDensity, pElasticity, pFriction, pSensor);
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidthScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pShape.getHeightScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, box);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape circle = new CircleShape();
		circle.m_radius = pShape.getWidthScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, circle);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final org.jbox2d.collision.shapes.Shape pBox2DShape) {
		final float[] center = pShape.convertLocalCoordinatesToSceneCoordinates(pShape.getWidth() * 0.5f, pShape.getHeight() * 0.5f);
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType.toJBox2D();
		bodyDef.position.set(center[0] / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, center[1] / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		bodyDef.angle = (float) -Math.toRadians(pShape.getRotation());
		final Body body = pPhysicsWorld.createBody(bodyDef);
		pFixtureDef.shape = pBox2DShape;
		body.getJBox2DBody().createFixture(pFixtureDef);
		pFixtureDef.shape = null;
		return body;
	}
}
