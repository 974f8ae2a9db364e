/*
 * Builds game-scene content from map objects. addEntity takes one object's type string, position,
 * size and property map, and hands it to a private add method. That method creates a sprite and
 * often a Box2D body, joints or looping modifiers, then registers them in GameScene lists, child
 * layers and the physics world. Each add method first converts the map's top-left, y-down
 * coordinates to the scene's center-based, y-up ones through TransferPosition. Helpers report back
 * through the static fields body and userData, which addEntity resets before dispatch and stamps
 * with the type afterwards. Order of calls matters: named path points and the bow must exist
 * before the objects that read them.
 */
package com.soltetia.tiledmap;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.soltetia.manager.ResourcesManager;
import com.soltetia.scene.GameScene;
import com.zombiecastle.archery.GameActivity;

import java.util.HashMap;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Holds only static members. Callers go through addEntity, and the private helpers pass their
 * results back through the shared static fields below rather than through return values.
 */
public class Entities {
	/* <editor-fold desc="Variables"> */
	public final static Object LEVEL_TYPE_WALL = "wall";
	/**
	 * Each type constant is a String held as Object. addEntity matches them with pType.equals, so
	 * matching is by content. A type with no branch in addEntity, such as wall, base or teleport,
	 * produces nothing.
	 */
	public final static Object LEVEL_TYPE_PATH = "path";
	public final static Object LEVEL_TYPE_WAYPOINT = "waypoint";
	public final static Object LEVEL_TYPE_CIRCLE = "circle";
	public final static Object LEVEL_TYPE_BASE = "base";
	public final static Object LEVEL_TYPE_BUCKET = "bucket";
	public final static Object LEVEL_TYPE_FORCE = "force";
	public final static Object LEVEL_TYPE_TELEPORT = "teleport";

	public final static Object LEVEL_TYPE_BOW = "bow";
	public final static Object LEVEL_TYPE_ZOMBIE1 = "zombie1";
	public final static Object LEVEL_TYPE_ZOMBIE2 = "zombie2";
	public final static Object LEVEL_TYPE_GOODGUY = "goodguy";
	public final static Object LEVEL_TYPE_METAL = "metal";
	public final static Object LEVEL_TYPE_METALR = "metalr";
	public final static Object LEVEL_TYPE_JIAN3 = "jian3";
	public final static Object LEVEL_TYPE_JIAN5 = "jian5";
	public final static Object LEVEL_TYPE_JIAN10 = "jian10";
	public final static Object LEVEL_TYPE_BOX = "box";
	public final static Object LEVEL_TYPE_BOXMETAL = "boxmetal";
	public final static Object LEVEL_TYPE_BOXC = "boxc";
	public final static Object LEVEL_TYPE_BOMB = "bomb";

	/**
	 * The three staticrotate types get a motorised revolute joint, the objectremovebox types
	 * become static BlockSprite bodies, and objectbomb gets a path-following body with a mouse
	 * joint. jumpbutton has no branch in addEntity.
	 */
	public final static Object LEVEL_TYPE_STATICROTATEOBJECTBOX1 = "staticrotateobjectbox1";
	public final static Object LEVEL_TYPE_STATICROTATEOBJECTBOX2 = "staticrotateobjectbox2";
	public final static Object LEVEL_TYPE_STATICROTATEOBJECTMETAL = "staticrotateobjectmetal";
	public final static Object LEVEL_TYPE_OBJECTREMOVEBOX4 = "objectremovebox4";
	public final static Object LEVEL_TYPE_OBJECTREMOVEBOX8 = "objectremovebox8";
	public final static Object LEVEL_TYPE_OBJECTROTATE = "objectrotate";
	public final static Object LEVEL_TYPE_JUMPBUTTON = "jumpbutton";
	public final static Object LEVEL_TYPE_OBJECTBOMB = "objectbomb";
	public final static Object LEVEL_TYPE_OBJECTFLOAT = "objectfloat";

	/**
	 * Built by addHand, the only helper that takes no property map.
	 */
	public final static Object LEVEL_TYPE_HAND = "hand";


	/**
	 * pathList, paths, path and vector are scratch state for path-following objects. addObjectBomb
	 * and addMetalR overwrite them on every call, so their values only hold meaning during that
	 * call.
	 */
	private static String pathList;
	private static String[] paths; // a list of path names
	/**
	 * Sprite most recently built by addMetalR; replaced on each such call.
	 */
	private static LinkedSprite object;
	private static Vector2 vector;
	private static BodyDef.BodyType bodyType; // the Type of current body
	private static PathModifier.Path path;
	/**
	 * Set by helpers that create a physics body and read by addEntity once the helper returns.
	 * Helpers that build no body leave it null. So do helpers that keep their body in a local, as
	 * addObjectBomb and addObjectFloat do.
	 */
	private static Body body; // the current body
	/**
	 * Fresh map for each addEntity call. Helpers may add keys such as boxremove or type before
	 * addEntity adds type and attaches this same map to body as its user data.
	 */
	private static HashMap<String, String> userData; // current object's data
	// from Tiled
	/* </editor-fold> */

	public static void addEntity(GameActivity pParent, GameScene pScene, int pX, int pY, int pWidth, int pHeight, String pType, Float mapWidth, Float mapHeight, HashMap<String, String> pProperties) {
		// An empty type skips the object entirely. A null type throws NullPointerException at this
		// call.
		if (!pType.equals("")) {
			// Resetting both shared outputs stops a body left from the previous object from being
			// stamped with this object's type.
			body = null;
			userData = new HashMap<String, String>();

			if (pType.equals(LEVEL_TYPE_PATH)) {
				// Path objects only record a named point; the name comes from the name property,
				// and a repeated name replaces the earlier point.
				addPath(pScene, pProperties.get("name"), pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_WAYPOINT)) {
				addWaypoint(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_CIRCLE)) {
				addCircle(pScene, pX, pY, pWidth, pHeight, pProperties);

			} else if (pType.equals(LEVEL_TYPE_STATICROTATEOBJECTBOX1)) {
				addStaticRotateObjectBox1(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_STATICROTATEOBJECTBOX2)) {
				addStaticRotateObjectBox2(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_STATICROTATEOBJECTMETAL)) {
				addStaticRotateObjectMetal(pScene, pX, pY, pWidth, pHeight, pProperties);

			} else if (pType.equals(LEVEL_TYPE_OBJECTROTATE)) {
				addObjectRotate(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_OBJECTREMOVEBOX4)) {
				addObjectRemovebox4(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_OBJECTREMOVEBOX8)) {
				addObjectRemovebox8(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_OBJECTBOMB)) {
				addObjectBomb(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_OBJECTFLOAT)) {
				addObjectFloat(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_BOW)) {
				addBow(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_ZOMBIE1)) {
				addZombie1(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_ZOMBIE2)) {
				// zombie2 objects are built by addZombie1 with the zombie1 texture region.
				addZombie1(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_GOODGUY)) {
				addGoodGuy(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_METAL)) {
				addMetal(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_METALR)) {
				addMetalR(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_JIAN3)) {
				addJian3(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_JIAN5)) {
				addJian5(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_JIAN10)) {
				addJian10(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_BOX)) {
				addBox(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_BOXMETAL)) {
				addBoxMetal(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_BOXC)) {
				addBoxC(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_BOMB)) {
				addBomb(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_HAND)) {
				addHand(pScene, pX, pY, pWidth, pHeight);
			}
			// For objectremovebox types the map already holds boxremove, and type is added beside
			// it. For objectbomb and objectfloat body stays null, so the type their helpers wrote
			// (bomb and objectfloat) is what the body keeps.
			if (body != null) {
				userData.put("type", pType); // add type to properties
				body.setUserData(userData); // add properties to the body
			}
		}
	}

	/**
	 * Converts an entity from map coordinates (x,y at the top-left corner, y growing downward) to
	 * the scene's center-anchored, y-up system. Example, taking CAMERA_HEIGHT as 480: an entity at
	 * (100, 50) of size 40x20 ends at (100 + 20, 480 - 50 - 10) = (120, 420). It reads the current
	 * position, so it must run exactly once per entity, and before anything derived from
	 * getX/getY.
	 */
	private static void TransferPosition(Entity entity) {
		entity.setPosition(entity.getX() + entity.getWidth() * 0.5f, ResourcesManager.CAMERA_HEIGHT - entity.getY() - entity.getHeight() * 0.5f); // 改为左下 原点 坐标系
	}

	private static void addPath(GameScene pScene, String name, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		// Stores the object's center, converted the same way TransferPosition does, in scene
		// pixels. addObjectBomb and addMetalR look these points up by name, so path objects must
		// be added before them.
		pScene.mPaths.put(name, new Vector2(pX + pWidth * 0.5f, ResourcesManager.CAMERA_HEIGHT - pY - pHeight * 0.5f)); // 规范化坐标原点
	}

	private static void addWaypoint(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		// Defaults are one second per leg and no displacement, so without dx/dy the coin loops in
		// place.
		float duration = 1; // time it should take the object to complete its
		// move
		float dx = 0; // the x distance it should move
		float dy = 0; // the y distance it should move
		if (properties.containsKey("duration")) {
			duration = Float.parseFloat(properties.get("duration"));
		}
		if (properties.containsKey("dx")) {
			dx = Float.parseFloat(properties.get("dx"));
		}
		if (properties.containsKey("dy")) {
			dy = Float.parseFloat(properties.get("dy"));
		}

		// Unlike the body helpers, pY is used without subtracting the texture height.
		final CoinSprite  obj = new CoinSprite (pX,pY,ResourcesManager.getInstance().mKeyRegion,ResourcesManager.getInstance().vbom);
		TransferPosition(obj);
		// Loop count -1 repeats forever: ease to the offset point, then back. dy is subtracted
		// because map y grows downward while scene y grows upward. Example: converted center (200,
		// 300), dx 50, dy 20, duration 1 → reaches (250, 280) after 1 s and is back at (200, 300)
		// after 2 s.
		obj.registerEntityModifier(new LoopEntityModifier(null, -1, null,
				new SequenceEntityModifier(  //  串行执行 多个 modifier
						new MoveModifier(duration, obj.getX(), obj.getY(), obj.getX() + dx, obj.getY() - dy, EaseSineInOut.getInstance()),
						new MoveModifier(duration, obj.getX() + dx, obj.getY() - dy, obj.getX(), obj.getY(), EaseSineInOut.getInstance()))));

		// Tracked in mWaypointSprite and drawn in the first child layer.
		pScene.mWaypointSprite.add(obj);
		pScene.getFirstChild().attachChild(obj);
	}

	private static void addGoal(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		// Rectangle the size of the map object, kept in goalRectangle. It is made invisible and
		// placed in the last child layer, so it contributes only its bounds.
		pScene.goalRectangle = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
		pScene.goalRectangle.setVisible(false);
		TransferPosition(pScene.goalRectangle);
		pScene.getLastChild().attachChild(pScene.goalRectangle);

	}

	private static void addCircle(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		// pY is treated as the object's bottom edge. Subtracting the texture height gives the top
		// edge that TransferPosition expects, so the sprite rests on the map position. Every
		// helper that subtracts a region height follows this pattern.
		final Sprite obj = new Sprite(pX, pY - ResourcesManager.getInstance().mCircleRegion.getHeight(), ResourcesManager.getInstance().mCircleRegion, ResourcesManager.getInstance().vbom);
		TransferPosition(obj);
		// Dynamic circle sized from the sprite, using the scene's STATIC_FIXTURE_DEF fixture
		// settings.
		body = PhysicsFactory.createCircleBody(pScene.mPhysicsWorld, obj, BodyDef.BodyType.DynamicBody, pScene.STATIC_FIXTURE_DEF);
		pScene.getFirstChild().attachChild(obj);
		pScene.mCircles.add(obj);
		// With position and rotation updates on, the body drives the sprite's position and angle
		// on each update.
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(obj, body, true, true)); // 联合 physical word 与 tiled map
	}

	/**
	 * Dynamic box spun in place by a motorised revolute joint around its own center. speed is the
	 * motor speed in radians per second (default 0.8) and max is the torque limit (default 200);
	 * both can be overridden from the map.
	 */
	private static void addStaticRotateObjectBox1(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		float speed = 0.8f;
		float max = 200;
		if (properties.containsKey("speed")) {
			speed = Float.parseFloat(properties.get("speed"));
		}
		if (properties.containsKey("max")) {
			max = Float.parseFloat(properties.get("max"));
		}
		
		Sprite obj = new Sprite(pX,pY-ResourcesManager.getInstance().mBox1Region.getHeight(),ResourcesManager.getInstance().mBox1Region,ResourcesManager.getInstance().vbom);
		TransferPosition(obj);
		obj.setCullingEnabled(true);
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, obj, BodyDef.BodyType.DynamicBody, pScene.STATIC_FIXTURE_DEF);
		//转动 contraption (机械) 求中心
		Body mAnchorBody = pScene.mPhysicsWorld.createBody(new BodyDef());
		// The anchor comes from a default BodyDef, so it is a static body, moved to the sprite
		// center in meters. With AndEngine's default ratio of 32, a center at (320, 240) px
		// becomes (10, 7.5) m. setTransform copies the vector, so it goes back to the pool right
		// away.
		Vector2 vector = Vector2Pool.obtain(obj.getX() / PIXEL_TO_METER_RATIO_DEFAULT,obj.getY() / PIXEL_TO_METER_RATIO_DEFAULT);

		mAnchorBody.setTransform(vector, 0);
		Vector2Pool.recycle(vector);
		RevoluteJointDef chainLinkDef = new RevoluteJointDef();
		// collideConnected false stops the anchor and the box from colliding with each other.
		// Initializing at the anchor center makes the box pivot around its own middle.
		chainLinkDef.collideConnected = false;
		chainLinkDef.initialize(mAnchorBody, body, mAnchorBody.getWorldCenter());
		chainLinkDef.enableMotor = true;
		chainLinkDef.motorSpeed = speed;
		chainLinkDef.maxMotorTorque = max;
		pScene.mPhysicsWorld.createJoint(chainLinkDef);

		pScene.getFirstChild().attachChild(obj);
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(obj,body,true,true));
	}
	
	/**
	 * Same construction as addStaticRotateObjectBox1 with the box2 texture. The joint setup is
	 * repeated in all three rotating helpers, so a change must be made in each.
	 */
	private static void addStaticRotateObjectBox2(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		float speed = 0.8f;
		float max = 200;
		if (properties.containsKey("speed")) {
			speed = Float.parseFloat(properties.get("speed"));
		}
		if (properties.containsKey("max")) {
			max = Float.parseFloat(properties.get("max"));
		}
		
		Sprite obj = new Sprite(pX,pY-ResourcesManager.getInstance().mBox2Region.getHeight(),ResourcesManager.getInstance().mBox2Region,ResourcesManager.getInstance().vbom);
		TransferPosition(obj);
		obj.setCullingEnabled(true);
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, obj, BodyDef.BodyType.DynamicBody, pScene.STATIC_FIXTURE_DEF);
		//转动 contraption (机械) 求中心
		Body mAnchorBody = pScene.mPhysicsWorld.createBody(new BodyDef());
		Vector2 vector = Vector2Pool.obtain(obj.getX() / PIXEL_TO_METER_RATIO_DEFAULT,obj.getY() / PIXEL_TO_METER_RATIO_DEFAULT);

		mAnchorBody.setTransform(vector, 0);
		Vector2Pool.recycle(vector);
		RevoluteJointDef chainLinkDef = new RevoluteJointDef();
		chainLinkDef.collideConnected = false;
		chainLinkDef.initialize(mAnchorBody, body, mAnchorBody.getWorldCenter());
		chainLinkDef.enableMotor = true;
		chainLinkDef.motorSpeed = speed;
		chainLinkDef.maxMotorTorque = max;
		pScene.mPhysicsWorld.createJoint(chainLinkDef);

		pScene.getFirstChild().attachChild(obj);
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(obj,body,true,true));
	}

	/**
	 * Same rotating setup as the box helpers, using mRotateRegion.
	 */
	private static void addStaticRotateObjectMetal(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		float speed = 0.8f;
		float max = 200;
		if (properties.containsKey("speed")) {
			speed = Float.parseFloat(properties.get("speed"));
		}
		if (properties.containsKey("max")) {
			max = Float.parseFloat(properties.get("max"));
		}

		Sprite obj = new Sprite(pX,pY-ResourcesManager.getInstance().mRotateRegion.getHeight(),ResourcesManager.getInstance().mRotateRegion,ResourcesManager.getInstance().vbom);
		TransferPosition(obj);
		obj.setCullingEnabled(true);
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, obj, BodyDef.BodyType.DynamicBody, pScene.STATIC_FIXTURE_DEF);
		//转动 contraption (机械) 求中心
		Body mAnchorBody = pScene.mPhysicsWorld.createBody(new BodyDef());
		Vector2 vector = Vector2Pool.obtain(obj.getX() / PIXEL_TO_METER_RATIO_DEFAULT,obj.getY() / PIXEL_TO_METER_RATIO_DEFAULT);

		mAnchorBody.setTransform(vector, 0);
		Vector2Pool.recycle(vector);
		RevoluteJointDef chainLinkDef = new RevoluteJointDef();
		chainLinkDef.collideConnected = false;
		chainLinkDef.initialize(mAnchorBody, body, mAnchorBody.getWorldCenter());
		chainLinkDef.enableMotor = true;
		chainLinkDef.motorSpeed = speed;
		chainLinkDef.maxMotorTorque = max;
		pScene.mPhysicsWorld.createJoint(chainLinkDef);

		pScene.getFirstChild().attachChild(obj);
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(obj,body,true,true));
	}
	
	/**
	 * Static box with the box2 texture, optionally tilted by the rotate property.
	 */
	private static void addObjectRotate(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		
		Sprite obj = new Sprite(pX,pY-ResourcesManager.getInstance().mBox2Region.getHeight(),ResourcesManager.getInstance().mBox2Region,ResourcesManager.getInstance().vbom);
		TransferPosition(obj);
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, obj, BodyDef.BodyType.StaticBody, pScene.STATIC_FIXTURE_DEF);
		pScene.getFirstChild().attachChild(obj);
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(obj,body, true, true));
		// rotate is in degrees and is negated because the y axis is flipped between map and scene.
		// Example: rotate 90 → angle -π/2 ≈ -1.571 rad. It is applied after the connector is
		// registered; the connector copies the body angle to the sprite on its next update.
		if (properties.containsKey("rotate")) {
			body.setTransform(
					body.getPosition(), -(float) Math.toRadians(Float.parseFloat(properties.get("rotate"))));
		}
	}

	/**
	 * Bow sprite with its rotation center at its left edge (x 0), so rotating it swings around
	 * that end. Drawn in the last child layer. It must be added before any zombie or goodguy,
	 * because their helpers read mBow.
	 */
	private static void addBow(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		pScene.mBow = new Sprite(pX,pY,ResourcesManager.getInstance().mBowRegion,ResourcesManager.getInstance().vbom);
		pScene.mBow.setRotationCenterX(0);
		TransferPosition(pScene.mBow);
		pScene.getLastChild().attachChild(pScene.mBow);
		
		// mArrs changes only when the number key exists: a null value gives 3, otherwise the value
		// is parsed as an integer and non-numeric text throws NumberFormatException. Without the
		// key, the scene's current mArrs stays.
		if (properties.containsKey("number")) {
			if (properties.get("number") == null) {
				pScene.mArrs = 3;
			} else {
				pScene.mArrs = Integer.parseInt(properties.get("number"));
			}			
		}
	}

	/**
	 * Animated zombie with no physics body, so addEntity attaches no user data to it.
	 */
	private static void addZombie1(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		Zombie zombie = new Zombie(pX,pY,ResourcesManager.getInstance().mZombie1Region,ResourcesManager.getInstance().vbom);
		// Frame duration is 200 + nextInt(20), i.e. 200 to 219 ms, and the animation loops; each
		// zombie gets its own pace.
		zombie.animate(pScene.random.nextInt(20)+200, true);
		// Compares the raw map x with the bow's already converted center x; a zombie to the left
		// is mirrored. mBow must be set or this throws NullPointerException.
		if (pX < pScene.mBow.getX()) {
			zombie.setFlippedHorizontal(true);
		}
		TransferPosition(zombie);
		pScene.mZombies.add(zombie);
		pScene.getLastChild().attachChild(zombie);
	}
	
	/**
	 * Shows only frame 0 and has no body. The mirror test is the reverse of the zombie's: it flips
	 * when right of the bow. It is drawn in the first layer, not the last.
	 */
	private static void addGoodGuy(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		Zombie goodguy = new Zombie(pX,pY,ResourcesManager.getInstance().mGoodguyRegion,ResourcesManager.getInstance().vbom);
		goodguy.setCurrentTileIndex(0);
		if (pX > pScene.mBow.getX()) {
			goodguy.setFlippedHorizontal(true);
		}
		TransferPosition(goodguy);
		pScene.mGoodguys.add(goodguy);
		pScene.getFirstChild().attachChild(goodguy);
	}
	/**
	 * Static box with the mDaojuRegion texture, optionally tilted by rotate degrees with the same
	 * negation as addObjectRotate.
	 */
	private static void addMetal(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		Sprite mMetal = new Sprite(pX,pY-ResourcesManager.getInstance().mDaojuRegion.getHeight(),ResourcesManager.getInstance().mDaojuRegion,ResourcesManager.getInstance().vbom);
		TransferPosition(mMetal);
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, mMetal, BodyDef.BodyType.StaticBody, pScene.STATIC_FIXTURE_DEF);
		pScene.getFirstChild().attachChild(mMetal);
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mMetal,body,true,true));
		if (properties.containsKey("rotate")) {
			body.setTransform(body.getPosition(), -(float)Math.toRadians(Float.parseFloat(properties.get("rotate"))));
		}
	}
	/**
	 * Dynamic box using BOX_FIXTURE_DEF rather than the static fixture settings; tracked in
	 * mBoxes.
	 */
	private static void addBox(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		Sprite mBox = new Sprite(pX,pY-ResourcesManager.getInstance().mBoxRegion.getHeight(),ResourcesManager.getInstance().mBoxRegion,ResourcesManager.getInstance().vbom);
		TransferPosition(mBox);
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, mBox, BodyDef.BodyType.DynamicBody, pScene.BOX_FIXTURE_DEF);
		pScene.getFirstChild().attachChild(mBox);
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBox,body,true,true));
		pScene.mBoxes.add(mBox);
	}
	/**
	 * Same body setup as addBox but built as a ChangeSprite and tracked in mBoxesC.
	 */
	private static void addBoxC(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		ChangeSprite mBox1 = new ChangeSprite(pX,pY-ResourcesManager.getInstance().mBoxCanRegion.getHeight(),ResourcesManager.getInstance().mBoxCanRegion,ResourcesManager.getInstance().vbom);
		TransferPosition(mBox1);
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, mBox1, BodyDef.BodyType.DynamicBody, pScene.BOX_FIXTURE_DEF);
		pScene.getFirstChild().attachChild(mBox1);
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBox1,body,true,true));
		pScene.mBoxesC.add(mBox1);
	}
	/**
	 * Same body setup as addBox with the bomb texture, as a ChangeSprite tracked in mBombs.
	 */
	private static void addBomb(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		ChangeSprite mBox1 = new ChangeSprite(pX,pY-ResourcesManager.getInstance().mBombRegion.getHeight(),ResourcesManager.getInstance().mBombRegion,ResourcesManager.getInstance().vbom);
		TransferPosition(mBox1);
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, mBox1, BodyDef.BodyType.DynamicBody, pScene.BOX_FIXTURE_DEF);
		pScene.getFirstChild().attachChild(mBox1);
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBox1,body,true,true));
		pScene.mBombs.add(mBox1);
	}

	/**
	 * Static box with the metal-box texture that is not added to any scene list.
	 */
	private static void addBoxMetal(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		Sprite mBoxMetal = new Sprite(pX,pY-ResourcesManager.getInstance().mBoxMetalRegion.getHeight(),ResourcesManager.getInstance().mBoxMetalRegion,ResourcesManager.getInstance().vbom);
		TransferPosition(mBoxMetal);
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, mBoxMetal, BodyDef.BodyType.StaticBody, pScene.STATIC_FIXTURE_DEF);
		pScene.getFirstChild().attachChild(mBoxMetal);
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBoxMetal,body,true,true));
	}
	private static void addChange(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		// ChangeSprite with no body, tracked in mChanges. Because body stays null, no user data is
		// set.
		ChangeSprite Change = new ChangeSprite(pX,pY-ResourcesManager.getInstance().mChangeRegion.getHeight(),ResourcesManager.getInstance().mChangeRegion,ResourcesManager.getInstance().vbom);
		TransferPosition(Change);
		pScene.getFirstChild().attachChild(Change);
		pScene.mChanges.add(Change);
	}
	/**
	 * Bodyless sprite kept in mJian3s; jian5 and jian10 follow the same pattern with their own
	 * texture and list.
	 */
	private static void addJian3(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		ChangeSprite Jian3 = new ChangeSprite(pX,pY-ResourcesManager.getInstance().mJian3Region.getHeight(),ResourcesManager.getInstance().mJian3Region,ResourcesManager.getInstance().vbom);
		TransferPosition(Jian3);
		pScene.getFirstChild().attachChild(Jian3);
		pScene.mJian3s.add(Jian3);
	}
	private static void addJian5(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		ChangeSprite Jian5 = new ChangeSprite(pX,pY-ResourcesManager.getInstance().mJian5Region.getHeight(),ResourcesManager.getInstance().mJian5Region,ResourcesManager.getInstance().vbom);
		TransferPosition(Jian5);
		pScene.getFirstChild().attachChild(Jian5);
		pScene.mJian5s.add(Jian5);
	}
	private static void addJian10(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		ChangeSprite Jian10 = new ChangeSprite(pX,pY-ResourcesManager.getInstance().mJian10Region.getHeight(),ResourcesManager.getInstance().mJian10Region,ResourcesManager.getInstance().vbom);
		TransferPosition(Jian10);
		pScene.getFirstChild().attachChild(Jian10);
		pScene.mJian10s.add(Jian10);
	}
	
	
	
	
	/**
	 * Static BlockSprite block. setPXPY records its converted center on the sprite. The boxremove
	 * entry puts the sprite's hashCode in the body user data, tying the body to the same instance
	 * held in mBlocks.
	 */
	private static void addObjectRemovebox4(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {

		BlockSprite obj = new BlockSprite(pX, pY-ResourcesManager.getInstance().mBox4Region.getHeight(),ResourcesManager.getInstance().mBox4Region,ResourcesManager.getInstance().vbom);

		TransferPosition(obj);
		// Culling lets the engine skip drawing the block while it is outside the camera.
		obj.setCullingEnabled(true);
		obj.setPXPY(obj.getX(), obj.getY());
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, obj, BodyDef.BodyType.StaticBody, pScene.STATIC_FIXTURE_DEF);
		pScene.mBlocks.add(obj);
		userData.put("boxremove", String.valueOf(obj.hashCode()));
		pScene.getFirstChild().attachChild(obj);
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(obj,body,true,true));
	}

	/**
	 * Same as addObjectRemovebox4 with the box8 texture, plus an optional rotate tilt.
	 */
	private static void addObjectRemovebox8(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {

		BlockSprite obj = new BlockSprite(pX, pY-ResourcesManager.getInstance().mBox8Region.getHeight(),ResourcesManager.getInstance().mBox8Region,ResourcesManager.getInstance().vbom);

		TransferPosition(obj);
		obj.setCullingEnabled(true);
		obj.setPXPY(obj.getX(), obj.getY());
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, obj, BodyDef.BodyType.StaticBody, pScene.STATIC_FIXTURE_DEF);
		pScene.mBlocks.add(obj);
		userData.put("boxremove", String.valueOf(obj.hashCode()));
		pScene.getFirstChild().attachChild(obj);
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(obj,body,true,true));

		// Tilt is applied after the connector is registered, like addObjectRotate, with degrees
		// negated for the flipped y axis.
		if (properties.containsKey("rotate")) {
		body.setTransform(body.getPosition(), -(float) Math.toRadians(Float.parseFloat(properties.get("rotate"))));
	}

	}


	/**
	 * Same as addObjectRemovebox4 with the box9 texture.
	 */
	private static void addObjectRemovebox9(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {

		BlockSprite obj = new BlockSprite(pX, pY-ResourcesManager.getInstance().mBox9Region.getHeight(),ResourcesManager.getInstance().mBox9Region,ResourcesManager.getInstance().vbom);

		TransferPosition(obj);
		obj.setCullingEnabled(true);
		obj.setPXPY(obj.getX(), obj.getY());
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, obj, BodyDef.BodyType.StaticBody, pScene.STATIC_FIXTURE_DEF);
		pScene.mBlocks.add(obj);
		userData.put("boxremove", String.valueOf(obj.hashCode()));
		pScene.getFirstChild().attachChild(obj);
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(obj,body,true,true));
	}

	/**
	 * Static LinkedSprite that, given a path property, loops through named path points and is tied
	 * to an anchor by a mouse joint. Its body stays in the local mbody, so addEntity's body stays
	 * null and the user data written here, with type bomb, is what the body keeps.
	 */
	private static void addObjectBomb(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {

		boolean isConnectedBody = true;
		Vector2 firstPoint = null;

		MouseJointDef mouseJointDef = new MouseJointDef();

		// The anchor body is created even without a path, but it is only positioned when a path
		// exists.
		Body mAnchorBody = pScene.mPhysicsWorld.createBody(new BodyDef());

		LinkedSprite obj = new LinkedSprite(pX,pY-ResourcesManager.getInstance().mBox5Region.getHeight(),ResourcesManager.getInstance().mBox5Region,ResourcesManager.getInstance().vbom);

		TransferPosition(obj);
		final Body mbody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, obj, BodyDef.BodyType.StaticBody, pScene.STATIC_FIXTURE_DEF);

		userData.put("type", "bomb");
		mbody.setUserData(userData);
		// if this bomb have a path we need to check

		if (properties.containsKey("path")) {
			// get the path
			pathList = properties.get("path");
			// path is a comma-separated list of names stored by addPath; 'a,b,c' gives three
			// points. Names are not trimmed, so spaces around commas would not match. An unknown
			// name yields null, and vector.x then throws NullPointerException.
			paths = pathList.split(",");

			path = new PathModifier.Path(paths.length);
			// iterate all paths and add it to the modifyier
			for (String pathName : paths) {

				vector = pScene.mPaths.get(pathName);

				// Only for the first name: the anchor goes to the sprite's starting center in
				// meters, and that pooled vector is kept as the joint target.
				if (firstPoint == null) {
	                Vector2 tvector =
	                    Vector2Pool.obtain(obj.getX() / PIXEL_TO_METER_RATIO_DEFAULT, obj.getY() / PIXEL_TO_METER_RATIO_DEFAULT);
	                mAnchorBody.setTransform(tvector, 0);
	                firstPoint = tvector;
				}
				// Only the named points are added, not the sprite's own position, so the motion
				// runs from the first named point through the last.
				path = path.to(vector.x, vector.y);
			}
			// create the object modifier
			int duration = 20;
			if (properties.containsKey("duration")) {
				duration = Integer.parseInt(properties.get("duration"));
			}
			// ease sineinout eases each pass; any other ease value registers no modifier at all;
			// with no ease key the motion is linear.
			if (properties.containsKey("ease")) {
				if (properties.get("ease").equals("sineinout")) {
					obj.registerEntityModifier(new LoopEntityModifier(new PathModifier(
	                    duration, path, null, null, EaseSineInOut.getInstance())));
				}
			} else {
				obj.registerEntityModifier(new LoopEntityModifier(
	                new PathModifier(duration, path)));
			}
			// false here turns on the joint setup below.
			isConnectedBody = false;
		}

		if (!isConnectedBody) {
	        obj.setBody(mbody);

	        // The mouse joint pulls mbody toward its target. Frequency 60 Hz and damping 0.95 make
	        // the pull stiff with almost no oscillation, and maxForce scales with the body's mass.
	        mouseJointDef.bodyA = mAnchorBody;
	        mouseJointDef.bodyB = mbody;
	        mouseJointDef.dampingRatio = 0.95f;
	        mouseJointDef.frequencyHz = 60;
	        mouseJointDef.maxForce = (200.0f * mbody.getMass());
	        mouseJointDef.collideConnected = true;

	        // target.set copies the coordinates, so firstPoint can return to the pool afterwards.
	        mouseJointDef.target.set(firstPoint);
	        Vector2Pool.recycle(firstPoint);

	        obj.setJoint((MouseJoint) pScene.mPhysicsWorld.createJoint(mouseJointDef));
		}

		pScene.getFirstChild().attachChild(obj);
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(obj,mbody,true,true));

	}

	/**
	 * Dynamic box that floats: every frame an upward force a little above its weight is applied,
	 * and strong linear damping keeps the resulting drift slow.
	 */
	private static void addObjectFloat(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {

		Sprite obj = new Sprite(pX,pY-ResourcesManager.getInstance().mBox7Region.getHeight(),ResourcesManager.getInstance().mBox7Region,ResourcesManager.getInstance().vbom);
		TransferPosition(obj);

		final Body mbody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, obj, BodyDef.BodyType.DynamicBody, pScene.STATIC_FIXTURE_DEF);

	    obj.registerUpdateHandler(new IUpdateHandler() {

	        // push slightly harder than gravity so the object floats upward
	        @Override
	        public void onUpdate(float pSecondsElapsed) {
	            // Force is -gravity.y × mass × 1.002. With gravity y = -10 and mass 2, that is
	            // 20.04 upward against a weight of 20, a net 0.04 upward. The pooled vector is
	            // recycled right after applyForce has read it.
	            Vector2 velocity = Vector2Pool.obtain(0, -pScene.mPhysicsWorld.getGravity().y  * mbody.getMass() * 1.002f);	            
	            mbody.applyForce(velocity, mbody.getWorldCenter());
	            Vector2Pool.recycle(velocity);
	        }

	        @Override
	        public void reset() {
	        }
	    });

	    // Damping 5 limits the speed the small net force can build.
	    mbody.setLinearDamping(5.0f);
		// The type is set here because mbody is local and addEntity never sees it.
		userData.put("type", "objectfloat");
		mbody.setUserData(userData);
		pScene.getFirstChild().attachChild(obj);
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(obj,mbody,true,true));
	}
	
	
	/**
	 * Like addObjectBomb with the mMetalRRegion texture, with three differences. The sprite goes
	 * into the static field object. The body is the shared body, so addEntity also records type
	 * metalr. The body is created after the path is read.
	 */
	private static void addMetalR(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		
		boolean isConnectedBody = true;
		Vector2 firstPoint = null;

		MouseJointDef mouseJointDef = new MouseJointDef();

		Body mAnchorBody = pScene.mPhysicsWorld.createBody(new BodyDef());
		
		object = new LinkedSprite(pX,pY-ResourcesManager.getInstance().mMetalRRegion.getHeight(),ResourcesManager.getInstance().mMetalRRegion,ResourcesManager.getInstance().vbom);
		TransferPosition(object);
		// if this object has a path it moves along it
		// 直接使用 PathModifier 类设置边线路径
		if (properties.containsKey("path")) {
			// get the path
			pathList = properties.get("path");
			paths = pathList.split(",");

			path = new PathModifier.Path(paths.length);
			// iterate all paths and add it to the modifyier
			for (String pathName : paths) {

				vector = pScene.mPaths.get(pathName);

				if (firstPoint == null) {
	                Vector2 tvector =
	                    Vector2Pool.obtain(object.getX() / PIXEL_TO_METER_RATIO_DEFAULT, object.getY() / PIXEL_TO_METER_RATIO_DEFAULT);
	                mAnchorBody.setTransform(tvector, 0);
	                firstPoint = tvector;
				}
				path = path.to(vector.x, vector.y);
			}
			// create the object modifier
			int duration = 20;
			if (properties.containsKey("duration")) {
				duration = Integer.parseInt(properties.get("duration"));
			}
			if (properties.containsKey("ease")) {
				if (properties.get("ease").equals("sineinout")) {
					object.registerEntityModifier(new LoopEntityModifier(new PathModifier(
	                    duration, path, null, null, EaseSineInOut.getInstance())));
				}
			} else {
				object.registerEntityModifier(new LoopEntityModifier(
	                new PathModifier(duration, path)));
			}
			isConnectedBody = false;
		}
		// the "Dynamic" property selects a dynamic body, otherwise static
		if (properties.containsKey("Dynamic")) {
			body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, object, BodyDef.BodyType.DynamicBody, pScene.STATIC_FIXTURE_DEF);
		}
		else {
			body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, object, BodyDef.BodyType.StaticBody, pScene.STATIC_FIXTURE_DEF);
		}
		// Same mouse-joint setup as addObjectBomb, with the target at the sprite's starting
		// center.
		if (!isConnectedBody) {
	        object.setBody(body);
	        mouseJointDef.bodyA = mAnchorBody;
	        mouseJointDef.bodyB = body;
	        mouseJointDef.dampingRatio = 0.95f;
	        mouseJointDef.frequencyHz = 60;
	        mouseJointDef.maxForce = (200.0f * body.getMass());
	        mouseJointDef.collideConnected = true;
	        mouseJointDef.target.set(firstPoint);
	        Vector2Pool.recycle(firstPoint);
	        object.setJoint((MouseJoint) pScene.mPhysicsWorld
	                .createJoint(mouseJointDef));
		}
		pScene.getFirstChild().attachChild(object);
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(object, body, true, true));
	}
	
	/**
	 * Hand sprite in the first layer, placed without the height offset. It has no body.
	 */
	private static void addHand(GameScene pScene, int pX, int pY, int pWidth, int pHeight) {
		Sprite mhand = new Sprite(pX,pY,ResourcesManager.getInstance().mHandRegion,ResourcesManager.getInstance().vbom);
		TransferPosition(mhand);
		pScene.getFirstChild().attachChild(mhand);
		// Loops forever (count -1): slide 80 px right over 1.5 s with sine easing, wait 0.5 s,
		// then a 0.1 s move from start to start snaps it straight back. Example: converted start
		// (100, 200) → (180, 200) → pause → back at (100, 200).
		mhand.registerEntityModifier(new LoopEntityModifier(null,-1,null,
			 new SequenceEntityModifier(
			new MoveModifier(1.5f,mhand.getX(),mhand.getY(),mhand.getX()+80,mhand.getY(),EaseSineInOut.getInstance()),
			new DelayModifier(0.5f),
		    new MoveModifier(0.1f,mhand.getX(),mhand.getY(),mhand.getX(),mhand.getY()))));
	}
}
