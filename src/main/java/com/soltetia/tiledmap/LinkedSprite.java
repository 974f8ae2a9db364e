/*
 * A sprite that drags a Box2D body through a mouse joint. Until setJoint gives it a joint,
 * setPosition acts like a plain Sprite. After that, each setPosition also moves the joint target
 * and the body to the same point in meters and stops the body's motion. setBody must be called
 * before or with setJoint, or setTransform hits a null body.
 */
package com.soltetia.tiledmap;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LinkedSprite extends Sprite {

	private MouseJoint mJoint = null;
	private Body mBody;
	
	public LinkedSprite(float pX, float pY, ITextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, textureRegion, pVertexBufferObjectManager);
	}
	
	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);
   
		if (mJoint != null) 
		{
			// 32 pixels per physics meter
			Vector2 v = Vector2Pool.obtain(mX / PIXEL_TO_METER_RATIO_DEFAULT, mY / PIXEL_TO_METER_RATIO_DEFAULT);
			mJoint.setTarget(v);
			// Moves the body to the target directly instead of letting the joint pull it, and
			// resets its angle to 0.
			mBody.setTransform(v, 0);
			Vector2Pool.recycle(v);
            
			v = Vector2Pool.obtain(0, 0);
			// Zero linear and angular velocity keep the body from carrying momentum into the next
			// physics step.
			mBody.setLinearVelocity(v);
			Vector2Pool.recycle(v);
			mBody.setAngularVelocity(0);
		}
	}
	
	public void setBody(Body pBody)
	{
		mBody = pBody;
	}
	
	public void setJoint(MouseJoint pJoint)
	{
		mJoint = pJoint;
	}
}
