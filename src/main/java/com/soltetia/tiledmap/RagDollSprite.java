/*
 * Builds a physics ragdoll from six sprites: this sprite is the torso, and CreateBody adds a head,
 * two arms and two legs as extra sprites attached to the scene's last child. Each part gets a
 * dynamic Box2D body linked to its sprite by a PhysicsConnector, and each limb is pinned to the
 * torso with a limited revolute joint. CreateBody must run after the constructor and before
 * DestroyBody or DestroyAllJoint, since those read the bodies and joints it creates. The six
 * bodies share one userData map tagged with type "doll". A separate timer marks the doll dead once
 * lifeTime milliseconds pass since creationTime.
 */
package com.soltetia.tiledmap;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.soltetia.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RagDollSprite extends Sprite {
	private Sprite mHeadSprite, mArmSprite, mArmRSprite, mLegSprite,
			mLegRSprite;
	private Body mBodyBody, mHeadBody, mArmBody, mArmRBody, mLegBody,
			mLegRBody;
	/**
	 * Each joint stays null until CreateBody runs; DestroyAllJoint relies on that to skip joints
	 * that were never made.
	 */
	private Joint mJointHeadBody = null, mJointArmBody = null,
			mJointArmRBody = null, mJointLegBody = null,
			mJointLegRBody = null;
	private boolean dead = false;
	private ITextureRegion mBodytextureRegion, mHeadtextureRegion,
			mArmtextureRegion, mArmRtextureRegion, mLegtextureRegion,
			mLegRtextureRegion;
	/**
	 * Static, so all instances share one field. Each constructor call replaces it with a new map,
	 * and bodies created earlier keep the map they were given.
	 */
	private static HashMap<String, String> userData;
	private VertexBufferObjectManager vmBufferObjectManager;
	private GameScene mScene;
	/**
	 * Milliseconds the doll lives before update sets dead; the constructor starts it at 3000.
	 */
	private long lifeTime;
	private long creationTime;
	private int type;

	public RagDollSprite(
			float px,
			float py,
			ITextureRegion bodytextureRegion,
			ITextureRegion headtextureRegion,
			ITextureRegion armtextureRegion,
			ITextureRegion armrtextureRegion,
			ITextureRegion legtextureRegion,
			ITextureRegion legRtextureRegion,
			GameScene pscene,
			VertexBufferObjectManager pVertexBufferObjectManager) {

		// Only the torso is placed here; the limb textures are stored so CreateBody can build the
		// limb sprites later, relative to the torso's position at that time.
		super(px, py, bodytextureRegion, pVertexBufferObjectManager);
		mBodytextureRegion = bodytextureRegion;
		mHeadtextureRegion = headtextureRegion;
		mArmtextureRegion = armtextureRegion;
		mArmRtextureRegion = armrtextureRegion;
		mLegtextureRegion = legtextureRegion;
		mLegRtextureRegion = legRtextureRegion;
		vmBufferObjectManager = pVertexBufferObjectManager;
		mScene = pscene;
		userData = new HashMap<String, String>();
		lifeTime = 3000;
		creationTime = System.currentTimeMillis();
	}

	public void CreateBody() {
		// create ragdoll joint
		RevoluteJointDef jd = new RevoluteJointDef();

		// The box body takes its size from this sprite. The connector's two true flags make the
		// sprite follow both the body's position and its rotation.
		mBodyBody = PhysicsFactory.createBoxBody(mScene.mPhysicsWorld, this,
				BodyDef.BodyType.DynamicBody, GameScene.OBJECT_BODYOTHER_FIXTURE_DEF);
		mScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this, mBodyBody, true, true));
		userData.put("type", "doll");
		mBodyBody.setUserData(userData);

		// head
		mHeadSprite = new Sprite(0, 0, mHeadtextureRegion, vmBufferObjectManager);
		// Raises the head by half the torso height plus half the head height, so the two edges
		// meet, then lowers it 2 px to overlap. Example: torso 40 px and head 20 px give y + 20 +
		// 10 - 2 = y + 28.
		mHeadSprite.setPosition(this.getX(), this.getY() + getHeight() * 0.5f
				+ mHeadSprite.getHeight() * 0.5f - 2f);
		mScene.getLastChild().attachChild(mHeadSprite);

		mHeadBody = PhysicsFactory.createCircleBody(mScene.mPhysicsWorld,
				mHeadSprite, BodyDef.BodyType.DynamicBody, GameScene.OBJECT_BODYOTHER_FIXTURE_DEF);

		mScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				mHeadSprite, mHeadBody, true, true));

		userData.put("type", "doll");
		mHeadBody.setUserData(userData);

		// arms
		mArmSprite = new Sprite(0, 0, mArmtextureRegion,vmBufferObjectManager);
		// Moves the left arm out by half the torso width plus half its own width, then 10 px back
		// in to overlap the torso. It sits 5 px below the torso's top edge.
		mArmSprite.setPosition(this.getX() - getWidth() * 0.5f
				- mArmSprite.getWidth() * 0.5f + 10f, -5f + this.getY()
				+ getHeight() * 0.5f);
		mScene.getLastChild().attachChild(mArmSprite);

		mArmBody = PhysicsFactory.createBoxBody(mScene.mPhysicsWorld,
				mArmSprite, BodyDef.BodyType.DynamicBody, GameScene.OBJECT_BODYOTHER_FIXTURE_DEF);
		mScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				mArmSprite, mArmBody, true, true));

		userData.put("type", "doll");
		mArmBody.setUserData(userData);

		mArmRSprite = new Sprite(0, 0, mArmRtextureRegion, vmBufferObjectManager);
		// Mirrors the left arm on the right side. The x offset uses the left arm sprite's width.
		mArmRSprite.setPosition(this.getX() + getWidth() * 0.5f
				+ mArmSprite.getWidth() * 0.5f - 10f, -5f + this.getY()
				+ getHeight() * 0.5f);

		mScene.getLastChild().attachChild(mArmRSprite);

		mArmRBody = PhysicsFactory.createBoxBody(mScene.mPhysicsWorld,
				mArmRSprite, BodyDef.BodyType.DynamicBody, GameScene.OBJECT_BODYOTHER_FIXTURE_DEF);

		mScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				mArmRSprite, mArmRBody, true, true));

		userData.put("type", "doll");
		mArmRBody.setUserData(userData);

		// legs
		mLegSprite = new Sprite(0, 0,
				mLegtextureRegion, vmBufferObjectManager);
		// Aligns the leg's outer edge with the torso's left edge and hangs it below the torso with
		// a 2 px overlap; the right leg mirrors this against the right edge.
		mLegSprite.setPosition(this.getX() - getWidth() * 0.5f
				+ mLegSprite.getWidth() * 0.5f, this.getY() - getHeight()
				* 0.5f - mLegSprite.getHeight() * 0.5f + 2f);
		mScene.getLastChild().attachChild(mLegSprite);

		mLegBody = PhysicsFactory.createBoxBody(mScene.mPhysicsWorld,
				mLegSprite, BodyDef.BodyType.DynamicBody, GameScene.OBJECT_BODYOTHER_FIXTURE_DEF);

		mScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				mLegSprite, mLegBody, true, true));
		userData.put("type", "doll");
		mLegBody.setUserData(userData);

		mLegRSprite = new Sprite(0, 0, mLegRtextureRegion,vmBufferObjectManager);
		mLegRSprite.setPosition(this.getX() + getWidth() * 0.5f
				- mLegRSprite.getWidth() * 0.5f, this.getY() - getHeight()
				* 0.5f - mLegRSprite.getHeight() * 0.5f + 2f);
		mScene.getLastChild().attachChild(mLegRSprite);

		mLegRBody = PhysicsFactory.createBoxBody(mScene.mPhysicsWorld,
				mLegRSprite, BodyDef.BodyType.DynamicBody, GameScene.OBJECT_BODYOTHER_FIXTURE_DEF);

		mScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				mLegRSprite, mLegRBody, true, true));
		userData.put("type", "doll");
		mLegRBody.setUserData(userData);

		// head
		jd.enableLimit = true;
		jd.lowerAngle = -0.6981317f;
		jd.upperAngle = 0.6981317f;
		// initialize turns the world anchor into a local anchor on each body and records their
		// current relative angle. The poses set up above therefore become the zero angle the
		// limits are measured from.
		jd.initialize(mBodyBody, mHeadBody,
				getTopPoint(this, mBodyBody));
		mJointHeadBody = mScene.mPhysicsWorld.createJoint(jd);

		// arm
		jd.lowerAngle = -(float) Math.PI / 4;
		jd.upperAngle = -(float) Math.PI / 12;
		jd.initialize(
				mBodyBody,
				mArmBody,
				getLeftPoint(this, mBodyBody));
		mJointArmBody = mScene.mPhysicsWorld.createJoint(jd);

		jd.lowerAngle = (float) Math.PI / 12;
		jd.upperAngle = (float) Math.PI / 4;
		jd.initialize(
				mBodyBody,
				mArmRBody,
				getRightPoint(this, mBodyBody));
		mJointArmRBody = mScene.mPhysicsWorld.createJoint(jd);

		// leg
		jd.lowerAngle = -1.4835298f;
		jd.upperAngle = 2.268928f;

		jd.initialize(
				mBodyBody,
				mLegBody,
				getBottomPoint(this, mBodyBody));
		mJointLegBody = mScene.mPhysicsWorld.createJoint(jd);

		jd.lowerAngle = -1.4835298f;
		jd.upperAngle = 2.268928f;

		jd.initialize(
				mBodyBody,
				mLegRBody,
				getBottomPoint(this, mBodyBody));
		mJointLegRBody = mScene.mPhysicsWorld.createJoint(jd);
	}

	public void DestroyBody() {
		// Repeats the same lookup for all six sprites. A null connector means that sprite was
		// never registered, and it is skipped. Unregistering first stops the connector from
		// copying a destroyed body's transform onto the sprite. The sprites stay attached to the
		// scene.
		PhysicsConnector facePhysicsConnector = mScene.mPhysicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(this);
		if (facePhysicsConnector != null) {
			mScene.mPhysicsWorld
					.unregisterPhysicsConnector(facePhysicsConnector);
			mScene.mPhysicsWorld.destroyBody(facePhysicsConnector
					.getBody());
		}

		facePhysicsConnector = mScene.mPhysicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(
						mHeadSprite);
		if (facePhysicsConnector != null) {
			mScene.mPhysicsWorld
					.unregisterPhysicsConnector(facePhysicsConnector);
			mScene.mPhysicsWorld.destroyBody(facePhysicsConnector
					.getBody());
		}

		facePhysicsConnector = mScene.mPhysicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(
						mArmSprite);
		if (facePhysicsConnector != null) {
			mScene.mPhysicsWorld
					.unregisterPhysicsConnector(facePhysicsConnector);
			mScene.mPhysicsWorld.destroyBody(facePhysicsConnector
					.getBody());
		}

		facePhysicsConnector = mScene.mPhysicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(
						mArmRSprite);
		if (facePhysicsConnector != null) {
			mScene.mPhysicsWorld
					.unregisterPhysicsConnector(facePhysicsConnector);
			mScene.mPhysicsWorld.destroyBody(facePhysicsConnector
					.getBody());
		}

		facePhysicsConnector = mScene.mPhysicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(
						mLegSprite);
		if (facePhysicsConnector != null) {
			mScene.mPhysicsWorld
					.unregisterPhysicsConnector(facePhysicsConnector);
			mScene.mPhysicsWorld.destroyBody(facePhysicsConnector
					.getBody());
		}

		facePhysicsConnector = mScene.mPhysicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(
						mLegRSprite);
		if (facePhysicsConnector != null) {
			mScene.mPhysicsWorld
					.unregisterPhysicsConnector(facePhysicsConnector);
			mScene.mPhysicsWorld.destroyBody(facePhysicsConnector
					.getBody());
		}
	}

	public void DestroyAllJoint() {
		if (mJointHeadBody != null) {
			mScene.mPhysicsWorld.destroyJoint(mJointHeadBody);
		}

		if (mJointArmBody != null) {
			mScene.mPhysicsWorld.destroyJoint(mJointArmBody);
		}

		if (mJointArmRBody != null) {
			mScene.mPhysicsWorld.destroyJoint(mJointArmRBody);
		}

		if (mJointLegBody != null) {
			mScene.mPhysicsWorld.destroyJoint(mJointLegBody);
		}
		if (mJointLegRBody != null) {
			mScene.mPhysicsWorld.destroyJoint(mJointLegRBody);
		}
	}

	public void update() {
		// Once set, dead stays true; only resetDead() clears it.
		if ((System.currentTimeMillis() - creationTime) >= lifeTime && !dead) {
			dead = true;
		}
	}

	/**
	 * Unlike the timeout in update, this also hides the sprite.
	 */
	public void setDead() {
		this.dead = true;
		setVisible(false);
	}

	public boolean isDead() {
		return dead;
	}

	public void resetDead() {
		this.dead = false;
	}

	/**
	 * Restarts the lifetime countdown and restores full opacity. It does not clear dead; resetDead
	 * does that.
	 */
	public void renewTime() {
		this.creationTime = System.currentTimeMillis();
		this.setAlpha(1.0f);
	}

	public void setLifeTime(int time) {
		lifeTime = time;
	}

	public void setType(int t) {
		type = t;
	}

	public int getType() {
		return type;
	}

	Vector2 getLeftPoint(Sprite sprite, Body body) {
		// Converts half the sprite's size from pixels to metres and offsets the body centre toward
		// the upper-left corner. Example, if the ratio were 32: a 64x96 sprite gives w = 1 and h =
		// 1.5, so a body at (5, 5) yields (4, 6.5).
		float w = sprite.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		float h = sprite.getHeight() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		Vector2 pnt = body.getPosition();

		pnt.x -= w;
		pnt.y += h;

		return pnt;
	}

	Vector2 getRightPoint(Sprite sprite, Body body) {
		// Same as getLeftPoint, but moves right to the upper-right corner.
		float w = sprite.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		float h = sprite.getHeight() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		Vector2 pnt = body.getPosition();

		pnt.x += w;
		pnt.y += h;

		return pnt;
	}

	Vector2 getTopPoint(Sprite sprite, Body body) {
		// Top centre of the sprite in world metres; getBottomPoint subtracts the same half height
		// instead.
		float h = sprite.getHeight() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		Vector2 pnt = body.getPosition();

		pnt.y += h;

		return pnt;
	}

	Vector2 getBottomPoint(Sprite sprite, Body body) {
		float h = sprite.getHeight() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		Vector2 pnt = body.getPosition();

		pnt.y -= h;

		return pnt;
	}
}
