/*
 * Runs one level of a physics sling-shooting game built on AndEngine and Box2D. createScene first
 * resets the level state and loads the chapter's TMX map. It passes each map object to
 * Entities.addEntity with this scene, then builds the sling, the result board and the HUD; the
 * code after that pass reads mBow and the public target lists. A touch-down near the bow arms a
 * drag, moves aim the bow and stretch the launch sprite, and the next non-move event fires
 * mArrSprite as a dynamic body whose speed grows with the pull. A per-frame handler on the scene
 * tests overlaps against zombies, good guys, pickups, destructible boxes and bombs, and spawns
 * ragdolls, debris and impulses in response. A round ends in roundWon, which rates stars by arrows
 * left and saves progress, or in showMenu, which pauses the scene.
 */
package com.soltetia.scene;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.soltetia.base.BaseScene;
import com.soltetia.base.GameData;
import com.soltetia.manager.ResourcesManager;
import com.soltetia.manager.SFXManager;
import com.soltetia.manager.SceneManager;
import com.soltetia.tiledmap.AnimatedSpritePool;
import com.soltetia.tiledmap.BlockSprite;
import com.soltetia.tiledmap.ChangeSprite;
import com.soltetia.tiledmap.CoinSprite;
import com.soltetia.tiledmap.Entities;
import com.soltetia.tiledmap.ObjectPool;
import com.soltetia.tiledmap.ParticleSystemCrashPool;
import com.soltetia.tiledmap.RagDollPool;
import com.soltetia.tiledmap.RagDollSprite;
import com.soltetia.tiledmap.Shell;
import com.soltetia.tiledmap.Teleporter;
import com.soltetia.tiledmap.Zombie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;

/**
 * Listens for raw scene touches, which drive the sling, and for area touches. The result-board
 * buttons handle their own presses in their overridden onAreaTouched.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener,
		IOnAreaTouchListener {
	// ///////////////////
	// Variables
	// ///////////////////
	private HUD hud;
	/**
	 * HUD label reading "Level n". It stays fully visible for 1.5 s, then fades to transparent
	 * over 2 s.
	 */
	private Text mLevelText;
	/** render layer */
	private Entity firstlayer;
	private Entity lastlayer;
	/**
	 * Wall-clock start of the scene in milliseconds. The frame handler starts updating ragdolls
	 * once 500 ms have passed since this value, and roundWon passes it to saveLevel.
	 */
	private long mTime;
	private long puntotime;
	private long thinktime;
	/** physics */
	public FixedStepPhysicsWorld mPhysicsWorld;
	/**
	 * Scratch array, reused every frame, for the two bow-local sling anchors converted to scene
	 * coordinates.
	 */
	private float mCoordinates[];
	/**
	 * Scene point at the bow's local (0, height/2), captured on release; the sling rectangle
	 * springs back to it.
	 */
	private float mBowCoordinates[];
	/**
	 * Scene point on the launch sprite. A touch-down sets it from the sprite's (-width/2,
	 * height/2) and each move sets it from (0, height/2). A release copies it into
	 * launchpx/launchpy as the arrow's start, so a release must follow at least one arming
	 * touch-down.
	 */
	private float mLaunchCoordinates[];

	/** Dialog */
	private Sprite boardMenu;
	private Sprite exitMenu;
	private Sprite restartMenu;
	private Sprite nextMenu;
	private Sprite star1, star2, star3;
	private Sprite blackstar1, blackstar2, blackstar3;
	private Text mBoardLine1Text;
	private Text mBoardLine2Text;
	/**
	 * Copied from GameData in init. mLevel counts within the chapter, and the next button
	 * increments it before loading.
	 */
	private int mChapter, mLevel;
	/**
	 * ismenushowed decides whether the back key shows or hides the board. isover makes roundWon
	 * act only once per scene.
	 */
	private Boolean ismenushowed, isover;
	/**
	 * Coins the ball can collect. checkunlock opens the goal only when every entry is marked dead.
	 */
	public ArrayList<CoinSprite> mWaypointSprite;
	/**
	 * Ring of marker sprites that agregar places one by one at the ball's position.
	 */
	private ArrayList<Sprite> PilaP;
	/** sprites */
	public Sprite mBow, mChange, mWindR, mWindL, mWindU, mWindD,
			mGoallockSprite, mJianD;
	/**
	 * mLaunch is the stretched sprite shown while dragging. mArrow marks the ball's x when the
	 * ball is above the top of the screen.
	 */
	private Sprite mLast, mLaunch, mArrow;
	/**
	 * The two sling lines run from bow anchors to slingRectangle. The frame handler re-targets
	 * their ends every frame, so they follow both the bow's rotation and the dragged rectangle.
	 */
	private Line mSlingLine, mSlingLeft, mSlingRight;
	public Rectangle mForceRectangle;
	public AnimatedSprite mGoallockrealSprite;
	public Boolean isJianD;
	public Sprite ArrIcon;
	public ArrayList<BlockSprite> mBlocks;
	/**
	 * Targets to kill. Each death adds one to mDeadZombie, and the win check compares mDeadZombie
	 * with this list's size.
	 */
	public ArrayList<Zombie> mZombies;
	/**
	 * Targets to spare. Hitting one with the arrow or a box opens the board 2 s later, ending the
	 * round without a win.
	 */
	public ArrayList<Zombie> mGoodguys;
	public ArrayList<Sprite> mBoxes, mCircles;
	/**
	 * mJian3s, mJian5s and mJian10s are pickups that add 3, 5 or 10 arrows when the arrow overlaps
	 * their test box. mBoxesC and mBombs are destroyed together with the arrow when it reaches
	 * them.
	 */
	public ArrayList<ChangeSprite> mBoxesC, mBombs, mJian3s, mJian5s, mJian10s,
			mJiands;
	public AnimatedSprite mGoalSprite;
	private AnimatedSprite mThinkAnimatedSprite;
	/**
	 * Ragdolls go through three lists. addRagDoll puts new ones in ragdollsBuffer, updateRagDolls
	 * moves the buffer into ragdolls, and dead ones are collected in ragdollsToRemove. This way
	 * ragdolls is never changed while it is being iterated.
	 */
	private ArrayList<RagDollSprite> ragdolls;
	private ArrayList<RagDollSprite> ragdollsBuffer;
	private ArrayList<RagDollSprite> ragdollsToRemove;

	/**
	 * The arrow's scene position on the previous frame. arrUpdateHandler subtracts it from the
	 * current position to turn the arrow along its path.
	 */
	private float xlast, ylast;
	private Sprite mEatSprite;
	/**
	 * Launch origin in scene pixels. A fresh touch-down sets it to the bow centre, and a release
	 * sets it to the launch sprite's anchor point.
	 */
	public float launchpx, launchpy;
	/**
	 * Position of the last bomb that exploded. While isWait is set, any visible zombie within 200
	 * px of this point dies.
	 */
	public float px, py;
	public SpriteParticleSystem particleSystem;
	public PointParticleEmitter ppe;

	/** box2d bodies */
	public Body mBallBody, mWallBody, mGoallockBody;
	private Body mArrBody;

	/** Eye */
	public Sprite mLefteyeSprite, mRighteyeSprite, mEyeSprite;

	/**
	 * mArrs is the number of arrows left. mBads and mGoods are the HUD counts of living zombies
	 * and good guys. mDeadZombie counts zombie deaths for the win check.
	 */
	public int mArrs, mBads, mGoods, mDeadZombie;
	/**
	 * isWait is set when a bomb explodes and is only cleared by init. From then on, the
	 * blast-radius kill check runs every frame.
	 */
	public boolean goallocked, isContacted, isContactedu, isContactedl,
			isContactedd, isWait, isWait1;
	/**
	 * Counts shots and test boxes. roundWon overwrites it with the star rating, where 1 is the
	 * best.
	 */
	private int mAttempts;
	/**
	 * True between a touch-down on the bow and the next non-move touch event, which fires the
	 * arrow.
	 */
	private boolean mDragReady;
	public boolean mCanCheckWon;
	/**
	 * Arrows a player may keep for the best rating. Finishing with at least this many left gives
	 * rating 1.
	 */
	private int saveArrs;
	public VelocityParticleInitializer<Sprite> initialv;
	public HashMap<String, Vector2> mPaths;
	public static final float SCALE_FACTOR = 0.15f;
	/** texture */
	private BitmapTextureAtlas backgroundTextureAtlas;
	private ITextureRegion backgroundregion;
	public ArrayList<ChangeSprite> mChanges;
	public AnimatedSprite mJumpbutton;
	public Text mArrText, mGoodText, mBadText;
	/**
	 * Teleporters keyed by name. ballUpdateHandler looks one up using the "teleport" entry in the
	 * ball's user data.
	 */
	public HashMap<String, Teleporter> mTeleports;

	public Random random;
	/**
	 * Seconds left before the ball's particle system stops spawning. ballUpdateHandler counts it
	 * down by the frame time.
	 */
	public float mudTime = 0.01f;
	/**
	 * Camera centre saved when the scene is created and restored by exitGameScene, because the
	 * ball may have moved the camera.
	 */
	private float camcenterX, camcenterY;
	/**
	 * Reset to false by addArrow for each shot. While it stays false, arrUpdateHandler pushes the
	 * arrow with the wind force and turns it to face its motion.
	 */
	public boolean iscontacted;

	private ParallaxBackground2d mBackground;
	/**
	 * True only while updateRagDolls runs. addRagDoll drops any request that arrives during that
	 * time.
	 */
	private boolean beupdate;
	/**
	 * A single arrow sprite reused for every shot. addArrow gives it a new body each time.
	 */
	public Sprite mArrSprite, mBall, mBase, mStaticBall;
	public Rectangle goalRectangle;
	private Rectangle slingRectangle;
	public boolean showpunto;
	private Sprite mBadIcon, mGoodIcon;
	/**
	 * tempr is the pull length in pixels from the launch origin to the finger, and addArrow turns
	 * it into launch speed. temp is scratch space for the blast-radius distance.
	 */
	private float temp, tempr;
	/**
	 * Drag angle in degrees from rotateFromPointToPoint, shared by the bow, sling, launch sprite
	 * and addArrow.
	 */
	private static float pRotation;
	private float MAXR;
	/**
	 * Arrow heading in radians, computed from the previous and current positions.
	 */
	private float pRotationRad;
	/**
	 * Constant force applied to the flying arrow each frame. init sets both components to 0.
	 */
	private float windforcex, windforcey;
	/**
	 * Box2D collision filter bits: WALL is 1, OBJECT is 2, BODY is 4 and BLANK is 32. MASK is 3,
	 * which is WALL or OBJECT, and MASK_BODY is 33, which is BLANK or WALL. A fixture collides
	 * with another only if each one's mask contains the other's category.
	 */
	private static final short MASK_BODY = (short) (33);
	private static final short BODY = 0x0004;
	private static final short MASK = (short) (3);
	private static final short WALL = 0x0001;
	private static final short OBJECT = 0x0002;
	private static final short BLANK = (short) (32);
	/**
	 * Static user-data map that addArrow tags with type "arr" and attaches to each arrow body.
	 * init creates a new one for every scene.
	 */
	private static HashMap<String, String> userData;
	public Vector2 mContactVector;
	/**
	 * PhysicsFactory.createFixtureDef takes density, elasticity, friction, sensor flag, category
	 * bits, mask bits and group index. This definition has no bounce and is in the WALL category,
	 * colliding with walls and objects.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.0f, 0.2f, false, WALL, MASK, (short) 0);
	/**
	 * Same filtering as STATIC_FIXTURE_DEF, but lighter, with density 0.7.
	 */
	public static final FixtureDef BOX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0.7f, 0.0f, 0.2f, false, WALL, MASK, (short) 0);
	/**
	 * The arrow's fixture. Its elasticity of 0.9 makes it bounce strongly, and it is in the OBJECT
	 * category.
	 */
	public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.9f, 0.1f, false, OBJECT, MASK, (short) 0);
	/**
	 * No filter bits are given, so the library's default category and mask apply. The debris
	 * circles from addExplodeObject and addExplodeObject1 use this definition.
	 */
	public static final FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.4f, 0.5f, false);
	/**
	 * A sensor fixture, so it reports contacts without pushing bodies apart.
	 */
	public static final FixtureDef STATIC_GOAL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0.0f, 0.0f, 10.0f, true, WALL, MASK, (short) 0);
	/**
	 * Category BODY with mask MASK_BODY, so these fixtures collide with WALL and BLANK fixtures
	 * but not with OBJECT ones such as the arrow.
	 */
	public static final FixtureDef OBJECT_BODYOTHER_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.5f, 0.1f, false, BODY, MASK_BODY,
					(short) 0);
	/** object pools */
	private static ObjectPool BODY1_POOL;
	/**
	 * Pools BODY1_POOL to BODY18_POOL each wrap one texture region. Because they are static, every
	 * createScene replaces those of the previous scene. addExplodeObject1 takes shells from pools
	 * 7 to 12, and addExplodeObject from pools 13 to 18.
	 */
	private static ObjectPool BODY2_POOL;
	private static ObjectPool BODY3_POOL;
	private static ObjectPool BODY4_POOL;
	private static ObjectPool BODY5_POOL;
	private static ObjectPool BODY6_POOL;
	private static ObjectPool BODY7_POOL;
	private static ObjectPool BODY8_POOL;
	private static ObjectPool BODY9_POOL;
	private static ObjectPool BODY10_POOL;
	private static ObjectPool BODY11_POOL;
	private static ObjectPool BODY12_POOL;
	private static ObjectPool BODY13_POOL;
	private static ObjectPool BODY14_POOL;
	private static ObjectPool BODY15_POOL;
	private static ObjectPool BODY16_POOL;
	private static ObjectPool BODY17_POOL;
	private static ObjectPool BODY18_POOL;
	/**
	 * Pools for the bomb blast animation, the crash particle systems and the ragdolls. Like the
	 * body pools, they are rebuilt for each scene.
	 */
	private static AnimatedSpritePool BOMBBANG_POOL;
	private static ParticleSystemCrashPool PARTICLESYSTEMCRASH_POOL;
	private static RagDollPool RAGDOLL_POOL;
	/**
	 * WorldContact, built with the activity and this scene, receives the physics world's contact
	 * callbacks.
	 */
	private ContactListener mContactListener;
	private TMXTiledMap mTMXTiledMap;
	/**
	 * Seconds that debris bodies live before their timers destroy them and return their shells to
	 * the pool.
	 */
	private float zombiebodylifecircle;
	/**
	 * Scene position of the arrow's tip, at the right edge and half height, refreshed every frame
	 * by arrUpdateHandler.
	 */
	private float[] mArrCoordinates;

	/**
	 * Adds a 64 by 64 dynamic box with STATIC_FIXTURE_DEF at (pX, pY), tags it "box" in its own
	 * map, which hides the static userData, and adds one to mAttempts.
	 */
	private void addTestBox(final float pX, final float pY) {
		HashMap<String, String> userData = new HashMap<String, String>();
		Rectangle box = new Rectangle(pX, pY, 64, 64,
				ResourcesManager.getInstance().vbom);
		this.getFirstChild().attachChild(box);

		box.setZIndex(3);

		Body body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, box,
				BodyType.DynamicBody, STATIC_FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(box, body, true,
						true));
		userData.put("type", "box");
		body.setUserData(userData);
		mAttempts++;

	}

	/**
	 * Resets every per-level flag and counter. createScene calls it first, so mChapter and mLevel
	 * are known before the board and HUD texts are built from them.
	 */
	private void init() {
		iscontacted = false;
		mAttempts = 0;
		mCanCheckWon = false;
		mDragReady = false;
		zombiebodylifecircle = 2.0f;
		mArrs = 0;
		MAXR = 80f;
		goallocked = false;
		ismenushowed = false;
		isover = false;
		isJianD = false;
		beupdate = false;
		isContacted = false;
		isContactedu = false;
		isContactedl = false;
		isContactedd = false;
		isWait = false;
		isWait1 = false;
		showpunto = false;
		puntotime = 0;
		puntoindex = 0;
		thinktime = 0;
		saveArrs = 2;
		mDeadZombie = 0;
		windforcex = 0;
		windforcey = 0;
		random = new Random();
		userData = new HashMap<String, String>();
		// Chapter and level come from the selection stored in GameData, and the TMX asset path is
		// built from them.
		mChapter = GameData.getInstance().SelectedChapter;
		mLevel = GameData.getInstance().SelectedLevel;
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	/**
	 * Posts the teardown to the update thread so it runs between engine updates. The physics world
	 * is unregistered from both the engine and the scene, then its connectors are cleared, and it
	 * is disposed and set to null. onSceneTouchEvent checks for null and ignores touches after
	 * this.
	 */
	@Override
	public void disposeScene() {
		resourcesManager.engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// The null check makes a second dispose skip the physics teardown.
				if (mPhysicsWorld != null) {
					resourcesManager.engine
							.unregisterUpdateHandler(mPhysicsWorld);
					unregisterUpdateHandler(mPhysicsWorld);
					mPhysicsWorld.clearPhysicsConnectors();
					mPhysicsWorld.dispose();
					mPhysicsWorld = null;

				}
				detachChildren();
				clearEntityModifiers();
				clearUpdateHandlers();
				clearTouchAreas();
				dispose();
				System.gc();
			}
		});

	}

	/**
	 * The back key toggles the board, using ismenushowed as the state.
	 */
	@Override
	public void onBackKeyPressed() {
		if (ismenushowed) {
			hideMenu();
		} else {
			showMenu();
		}
	}

	/**
	 * Saves preferences, stops the camera from following an entity and restores the centre saved
	 * in createScene, then switches to the level selection scene.
	 */
	private void exitGameScene() {
		ResourcesManager.getInstance().activity.savePreferences();
		resourcesManager.camera.setChaseEntity(null);
		resourcesManager.camera.setCenter(camcenterX, camcenterY);
		SceneManager.getInstance().loadlevelScene(engine);
	}

	/**
	 * Builds the HUD with the level label and three icon and counter pairs at fixed x positions.
	 * The frame handler rewrites the counter texts every frame. Each Text is created with room for
	 * 10 characters.
	 */
	private void createHUD() {
		hud = new HUD();

		mLevelText = new Text(5, 25, ResourcesManager.getInstance().font,
				"Level " + mLevel, 10, ResourcesManager.getInstance().vbom);

		// With the anchor's x at 0, the text starts at x 5 instead of being centred there.
		mLevelText.setAnchorCenterX(0);

		mLevelText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		hud.attachChild(mLevelText);
		// Delays 1.5 s, then fades alpha from 1 to 0 over 2 s. The alpha blend set just above
		// makes the fade visible.
		mLevelText.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1.5f), new AlphaModifier(2, 1, 0)));

		ArrIcon = new Sprite(200, 30, resourcesManager.mArrRegion, vbom);
		ArrIcon.setRotation(-45f);
		hud.attachChild(ArrIcon);

		mBadIcon = new Sprite(400, 30, resourcesManager.mHeadRegion, vbom);
		hud.attachChild(mBadIcon);

		mGoodIcon = new Sprite(620, 30, resourcesManager.mGoodIconRegion, vbom);
		hud.attachChild(mGoodIcon);

		mArrText = new Text(260, 25, ResourcesManager.getInstance().font, ""
				+ mArrs, 10, ResourcesManager.getInstance().vbom);
		mArrText.setAnchorCenterX(0);
		hud.attachChild(mArrText);

		mBadText = new Text(460, 25, ResourcesManager.getInstance().font, ""
				+ mBads, 10, ResourcesManager.getInstance().vbom);
		mBadText.setAnchorCenterX(0);
		hud.attachChild(mBadText);

		mGoodText = new Text(680, 25, ResourcesManager.getInstance().font, ""
				+ mGoods, 10, ResourcesManager.getInstance().vbom);
		mGoodText.setAnchorCenterX(0);
		hud.attachChild(mGoodText);

		// Attaching the HUD to the camera keeps it fixed on screen while the camera moves.
		ResourcesManager.getInstance().camera.setHUD(hud);
	}

	/** Init Dialog */
	private void initBoard() {
		// The board is created hidden and parked at (1000, 1000). showMenu and showMenuWithstar
		// move it to (500, 300), and hideMenu parks it again. Its children are placed at fractions
		// of its width and height, so they follow whatever size the texture has.
		boardMenu = new Sprite(0, 0,
				ResourcesManager.getInstance().mBoardMenu, vbom);
		boardMenu.setPosition(1000, 1000);
		boardMenu.setVisible(false);
		boardMenu.setCullingEnabled(true);
		this.getLastChild().attachChild(boardMenu);

		// The two text lines sit at 75% and 60% of the board height. The menu shows them and the
		// star result hides them.
		mBoardLine1Text = new Text(boardMenu.getWidth() * 0.5f,
				boardMenu.getHeight() * 0.75f,
				ResourcesManager.getInstance().font, "Chapter " + mChapter, 10,
				vbom);
		mBoardLine1Text.setCullingEnabled(true);
		boardMenu.attachChild(mBoardLine1Text);

		mBoardLine2Text = new Text(boardMenu.getWidth() * 0.5f,
				boardMenu.getHeight() * 0.60f,
				ResourcesManager.getInstance().font, "Level " + mLevel, 10,
				vbom);
		mBoardLine2Text.setCullingEnabled(true);
		boardMenu.attachChild(mBoardLine2Text);

		// Each button grows to 1.1 scale on touch-down and acts on touch-up. Returning true
		// consumes the touch either way.
		exitMenu = new Sprite(0, 0, ResourcesManager.getInstance().mExitMenu,
				vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					hideMenu();
					exitGameScene();
				}
				return true;
			}
		};
		exitMenu.setPosition(boardMenu.getWidth() * 0.16f,
				boardMenu.getHeight() * 0.25f);
		exitMenu.setCullingEnabled(true);
		// The buttons are registered as touch areas straight away, while the board is still hidden
		// and parked.
		this.registerTouchArea(exitMenu);
		boardMenu.attachChild(exitMenu);

		// Restart hides the banner, clears every update handler on the engine, and reloads the
		// game scene.
		restartMenu = new Sprite(0, 0,
				ResourcesManager.getInstance().mRestartMenu, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					ResourcesManager.getInstance().activity.hideBannerAds();
					// Clearing the engine's handlers also drops pending engine timers, such as a
					// delayed roundWon or showMenu, so they cannot fire after the reload.
					resourcesManager.engine.clearUpdateHandlers();
					resetGame();
				}
				return true;
			}
		};
		restartMenu.setPosition(boardMenu.getWidth() * 0.5f,
				boardMenu.getHeight() * 0.25f);
		restartMenu.setCullingEnabled(true);
		this.registerTouchArea(restartMenu);
		boardMenu.attachChild(restartMenu);

		// Next adds one to mLevel. If the result passes the levels per chapter, MAXLEVELS /
		// MAXWORLDS, the world scene loads instead of another level. For example, with 20 levels
		// per chapter, going from level 20 to 21 leads to the world scene.
		nextMenu = new Sprite(0, 0, ResourcesManager.getInstance().mNextMenu,
				vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					mLevel++;
					// Integer division, so any remainder of MAXLEVELS / MAXWORLDS is dropped.
					if (mLevel > GameData.MAXLEVELS / GameData.MAXWORLDS) {
						SceneManager.getInstance().loadWorldScene(engine);
					} else {
						SceneManager.getInstance().LoadLevel(mLevel);
					}
				}
				return true;
			}
		};
		nextMenu.setPosition(boardMenu.getWidth() * 0.83f,
				boardMenu.getHeight() * 0.25f);
		nextMenu.setCullingEnabled(true);
		this.registerTouchArea(nextMenu);
		boardMenu.attachChild(nextMenu);

		// Dark placeholder stars at 20%, 50% and 80% of the board width. The middle one sits
		// higher, at 82% of the height.
		blackstar1 = new Sprite(boardMenu.getWidth() * 0.2f,
				boardMenu.getHeight() * 0.75f,
				ResourcesManager.getInstance().mStarDarkMenu, vbom);
		boardMenu.attachChild(blackstar1);
		blackstar1.setCullingEnabled(true);
		blackstar2 = new Sprite(boardMenu.getWidth() * 0.5f,
				boardMenu.getHeight() * 0.82f,
				ResourcesManager.getInstance().mStarDarkMenu, vbom);
		boardMenu.attachChild(blackstar2);
		blackstar2.setCullingEnabled(true);
		blackstar3 = new Sprite(boardMenu.getWidth() * 0.8f,
				boardMenu.getHeight() * 0.75f,
				ResourcesManager.getInstance().mStarDarkMenu, vbom);
		boardMenu.attachChild(blackstar3);
		blackstar3.setCullingEnabled(true);

		// Glowing stars start far off the board at (-1000, -1000) with z-index 5. showStarEffect
		// moves each one onto its dark placeholder.
		star1 = new Sprite(-1000, -1000,
				ResourcesManager.getInstance().mStarGlowMenu, vbom);
		star1.setCullingEnabled(true);
		star1.setZIndex(5);
		boardMenu.attachChild(star1);
		sortChildren();

		star2 = new Sprite(-1000, -1000,
				ResourcesManager.getInstance().mStarGlowMenu, vbom);
		star2.setCullingEnabled(true);
		star2.setZIndex(5);
		boardMenu.attachChild(star2);
		sortChildren();

		star3 = new Sprite(-1000, -1000,
				ResourcesManager.getInstance().mStarGlowMenu, vbom);
		star3.setCullingEnabled(true);
		star3.setZIndex(5);
		boardMenu.attachChild(star3);
		sortChildren();
	}

	/**
	 * Builds the level in an order later steps depend on. It resets state and creates the lists
	 * and pools, then adds layers and background, the physics world and the map objects. Next come
	 * the counts and the sprites that read mBow, then the board and HUD. Last are listeners, the
	 * physics update, the contact listener and the frame handler.
	 */
	@Override
	public void createScene() {

		ResourcesManager.getInstance().activity.hideBannerAds();
		init();
		PilaP = new ArrayList<Sprite>();
		mPaths = new HashMap<String, Vector2>();
		mWaypointSprite = new ArrayList<CoinSprite>();
		mTeleports = new HashMap<String, Teleporter>();
		mBlocks = new ArrayList<BlockSprite>();
		mZombies = new ArrayList<Zombie>();
		mGoodguys = new ArrayList<Zombie>();
		mBoxes = new ArrayList<Sprite>();
		mCircles = new ArrayList<Sprite>();
		mBoxesC = new ArrayList<ChangeSprite>();
		mChanges = new ArrayList<ChangeSprite>();
		mBombs = new ArrayList<ChangeSprite>();
		mJian3s = new ArrayList<ChangeSprite>();
		mJian5s = new ArrayList<ChangeSprite>();
		mJian10s = new ArrayList<ChangeSprite>();
		mJiands = new ArrayList<ChangeSprite>();
		ragdolls = new ArrayList<RagDollSprite>();
		ragdollsBuffer = new ArrayList<RagDollSprite>();
		ragdollsToRemove = new ArrayList<RagDollSprite>();
		BODY1_POOL = new ObjectPool(resourcesManager.mHeadRegion,
				resourcesManager.activity, this);
		BODY2_POOL = new ObjectPool(resourcesManager.mBodyRegion,
				resourcesManager.activity, this);
		BODY3_POOL = new ObjectPool(resourcesManager.mArmLeftRegion,
				resourcesManager.activity, this);
		BODY4_POOL = new ObjectPool(resourcesManager.mArmRightRegion,
				resourcesManager.activity, this);
		BODY5_POOL = new ObjectPool(resourcesManager.mLegLeftRegion,
				resourcesManager.activity, this);
		BODY6_POOL = new ObjectPool(resourcesManager.mLegRightRegion,
				resourcesManager.activity, this);
		BODY7_POOL = new ObjectPool(resourcesManager.mBoxCan1Region,
				resourcesManager.activity, this);
		BODY8_POOL = new ObjectPool(resourcesManager.mBoxCan2Region,
				resourcesManager.activity, this);
		BODY9_POOL = new ObjectPool(resourcesManager.mBoxCan3Region,
				resourcesManager.activity, this);
		BODY10_POOL = new ObjectPool(resourcesManager.mBoxCan4Region,
				resourcesManager.activity, this);
		BODY11_POOL = new ObjectPool(resourcesManager.mBoxCan5Region,
				resourcesManager.activity, this);
		BODY12_POOL = new ObjectPool(resourcesManager.mBoxCan6Region,
				resourcesManager.activity, this);
		BODY13_POOL = new ObjectPool(resourcesManager.mB1Region,
				resourcesManager.activity, this);
		BODY14_POOL = new ObjectPool(resourcesManager.mB2Region,
				resourcesManager.activity, this);
		BODY15_POOL = new ObjectPool(resourcesManager.mB3Region,
				resourcesManager.activity, this);
		BODY16_POOL = new ObjectPool(resourcesManager.mB4Region,
				resourcesManager.activity, this);
		BODY17_POOL = new ObjectPool(resourcesManager.mB5Region,
				resourcesManager.activity, this);
		BODY18_POOL = new ObjectPool(resourcesManager.mB6Region,
				resourcesManager.activity, this);
		BOMBBANG_POOL = new AnimatedSpritePool(
				resourcesManager.mBombBangRegion, resourcesManager.activity,
				this);
		RAGDOLL_POOL = new RagDollPool(resourcesManager.mBodyRegion,
				resourcesManager.mHeadRegion,
				resourcesManager.mArmLeftRegion,
				resourcesManager.mArmRightRegion,
				resourcesManager.mLegLeftRegion,
				resourcesManager.mLegRightRegion, resourcesManager.activity,
				this);
		PARTICLESYSTEMCRASH_POOL = new ParticleSystemCrashPool(
				resourcesManager.mParticleCrashRegion,
				resourcesManager.activity, this);
		// Saved for exitGameScene, which restores this camera centre.
		camcenterX = resourcesManager.camera.getCenterX();
		camcenterY = resourcesManager.camera.getCenterY();

		// This layer is attached first, so getFirstChild() returns it. The background, launch
		// sprite, sling parts and arrow all attach to it.
		firstlayer = new Entity();
		this.attachChild(firstlayer);

		lastlayer = new Entity();
		this.attachChild(lastlayer);

		// Must run after firstlayer is attached, because createBackground attaches the background
		// to getFirstChild().
		createBackground();
		// ///////////////////////////////////////////////////////////////////
		// Physic
		// ////////////////////////////////////////////////////////////////////
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0,
				-15.69064f), true, 8, 3);

		// The physics world built just above steps at a fixed 60 per second, with gravity pointing
		// along negative y and 8 velocity and 3 position iterations. The map path follows the
		// pattern tmx/Chapter<c>/Level<l>.tmx, so chapter 2, level 5 loads
		// tmx/Chapter2/Level5.tmx.
		try {
			final TMXLoader tmxLoader = new TMXLoader(activity.getAssets(),
					engine.getTextureManager(), vbom);
			mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter"
					+ mChapter + "/Level" + mLevel + ".tmx");

		} catch (final TMXLoadException tmxle) {
		}

		// Only the first layer's size is recorded, because the check fails once either value is
		// set. Each layer is moved from the map onto the scene with z-index 8.
		float WIDTHTMX = 0, HEIGHTTMX = 0;
		for (final TMXLayer tmxLayer : mTMXTiledMap.getTMXLayers()) {
			if ((WIDTHTMX == 0) && (HEIGHTTMX == 0)) {
				WIDTHTMX = tmxLayer.getWidth();
				HEIGHTTMX = tmxLayer.getHeight();
			}
			// AndEngine refuses to attach an entity that still has a parent, so the layer is
			// detached from the map first.
			tmxLayer.detachSelf();
			this.attachChild(tmxLayer);
			tmxLayer.setZIndex(8);
		}
		// An object's type defaults to the value of its group's first property, and the object's
		// own "type" property overrides it. All of the object's properties are copied into a map
		// that is passed along.
		for (final TMXObjectGroup objectGroup : mTMXTiledMap.getTMXObjectGroups()) {
			for (final TMXObject obj : objectGroup.getTMXObjects()) {
				String dt = "";
				if (objectGroup.getTMXObjectGroupProperties().size() > 0) {
					dt = objectGroup.getTMXObjectGroupProperties().get(0).getValue();
				}
				final HashMap<String, String> values = new HashMap<String, String>();
				final int size = obj.getTMXObjectProperties().size();
				for (int i = 0; i < size; i++) {
					values.put(obj.getTMXObjectProperties().get(i).getName(),
							obj.getTMXObjectProperties().get(i).getValue());
				}
				// Without either property, dt stays empty.
				if (values.containsKey("type")) {
					dt = values.get("type");
				}
				// Entities.addEntity receives each object with this scene, its position and size,
				// the resolved type, the map layer size and its property map.
				Entities.addEntity(ResourcesManager.getInstance().activity,
						this, obj.getX(), obj.getY(), obj.getWidth(),
						obj.getHeight(), dt, WIDTHTMX, HEIGHTTMX, values);
			}

		}

		// The counts are taken after the map pass, so they reflect whatever entries that pass put
		// into the lists.
		mBads = mZombies.size();
		mGoods = mGoodguys.size();

		// The hidden marker on the top layer is shown by ballUpdateHandler when the ball goes
		// above the screen.
		mArrow = new Sprite(0, 0, ResourcesManager.getInstance().mArrowRegion,
				vbom);
		mArrow.setVisible(false);
		this.getLastChild().attachChild(mArrow);

		mLaunch = new Sprite(0, 0,
				ResourcesManager.getInstance().mArrlaunchRegion, vbom);
		mLaunch.setVisible(false);
		this.getFirstChild().attachChild(mLaunch);

		// This 8 px black square is the pouch of the sling, placed 0.35 bow widths left of the
		// bow's centre. It and everything below need mBow, which nothing in this class assigns.
		slingRectangle = new Rectangle(mBow.getX() - 0.35f * mBow.getWidth(),
				mBow.getY(), 8, 8, vbom);
		slingRectangle.setColor(0, 0, 0);
		this.getFirstChild().attachChild(slingRectangle);

		// Both lines start 40 px below and above the bow and end at the pouch. The frame handler
		// replaces these ends every frame.
		mSlingLeft = new Line(mBow.getX() - 0.35f * mBow.getWidth(),
				mBow.getY() - 40, slingRectangle.getX(), slingRectangle.getY(),
				vbom);
		mSlingLeft.setAlpha(0.7f);
		mSlingLeft.setColor(0, 0, 0);
		mSlingLeft.setLineWidth(5f);
		this.getFirstChild().attachChild(mSlingLeft);

		mSlingRight = new Line(mBow.getX() - 0.35f * mBow.getWidth(),
				mBow.getY() + 40, slingRectangle.getX(), slingRectangle.getY(),
				vbom);
		mSlingRight.setAlpha(0.7f);
		mSlingRight.setColor(0, 0, 0);
		mSlingRight.setLineWidth(5f);
		this.getFirstChild().attachChild(mSlingRight);

		// The arrow sprite is created once and stays off the scene. addArrow attaches it for each
		// shot.
		mArrSprite = new Sprite(launchpx, launchpy,
				resourcesManager.mArrRegion, vbom);
		mArrSprite.setVisible(false);

		setOnSceneTouchListener(this);

		// initBoard must come after init, because the board texts use mChapter and mLevel.
		initBoard();
		createHUD();
		// //////////////////////////////////////////////////////////
		// * Touch *
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);

		// The physics world is registered on the scene, not the engine. showMenu's
		// setIgnoreUpdate(true) therefore freezes the simulation together with the frame handler.
		registerUpdateHandler(mPhysicsWorld);
		// Contact callbacks go to WorldContact, which also receives this scene.
		mContactListener = new WorldContact(ResourcesManager.getInstance().activity,
				GameScene.this);
		mPhysicsWorld.setContactListener(mContactListener);

		mTime = System.currentTimeMillis();
		puntotime = System.currentTimeMillis();
		thinktime = System.currentTimeMillis();
		// The main per-frame game loop. It updates ragdolls, sling lines and HUD texts, then runs
		// the overlap tests for targets, pickups, boxes and bombs. Hits on zombies and good guys
		// are handled in runnables queued on the update thread, while bombs are handled directly
		// in this loop.
		registerUpdateHandler(new IUpdateHandler() {

			public void reset() {
			}

			public void onUpdate(float pSecondsElapsed) {
				// mTime is never moved forward, so after the first 500 ms the ragdolls update on
				// every frame.
				if (System.currentTimeMillis() - mTime >= 500) {
					updateRagDolls();
				}
				// The sling lines follow the bow every frame. Points (4,9) and (8,96) are bow-local
				// anchor points.
				mCoordinates = mBow
						.convertLocalCoordinatesToSceneCoordinates(4, 9);
				mSlingLeft.setPosition(mCoordinates[0], mCoordinates[1],
						slingRectangle.getX(), slingRectangle.getY());
				mCoordinates = mBow.convertLocalCoordinatesToSceneCoordinates(8,
						96);
				mSlingRight.setPosition(mCoordinates[0], mCoordinates[1],
						slingRectangle.getX(), slingRectangle.getY());
				// HUD counters are rewritten every frame from the live fields.
				mArrText.setText("" + mArrs);
				mGoodText.setText("" + mGoods);
				mBadText.setText("" + mBads);
				// Once every zombie in mZombies has died, a 5 s engine timer calls roundWon. The
				// condition stays true on later frames, so each frame adds another timer, and
				// roundWon's isover flag lets only the first one act. A map with no zombies meets
				// the condition at once, because 0 equals 0.
				if (mDeadZombie == mZombies.size()) {
					resourcesManager.engine
							.registerUpdateHandler(new TimerHandler(5.0f,
									new ITimerCallback() {
										public void onTimePassed(
												TimerHandler pTimerHandler) {
											roundWon();
											resourcesManager.engine
													.unregisterUpdateHandler(pTimerHandler);
										}
									}));
				}

				// A zombie can die in four ways: the arrow overlaps its rec box, any sprite in
				// mBoxes or mCircles overlaps it, or a bomb has exploded within 200 px of it. Each
				// death hides it, moves its rec box away, marks it dead and queues the ragdoll,
				// counters and sound.
				if (mZombies.size() > 0) {
					for (final Zombie f : mZombies) {
						if (f.getRecBox().collidesWith(mArrSprite)
								&& f.isVisible()) {
							f.setVisible(false);
							// Moving the rec box to (5000, 1000) keeps later frames' overlap tests
							// from matching this zombie again.
							f.getRecBox().setPosition(500 * 10, 1000);
							f.setDead(true);
							if (f.isDead() == true) {
								// The ragdoll and the counter updates run in a queued runnable on
								// the update thread, not inside this iteration. The sound picks
								// one of four variants with random.nextInt(4), which gives 0 to 3.
								ResourcesManager.getInstance().activity
										.runOnUpdateThread(new Runnable() {
											public void run() {
												addRagDoll(f.getX(), f.getY());
												mDeadZombie = mDeadZombie + 1;
												mBads = mBads - 1;
												SFXManager.playsDeadsSound(1, 1,
														random.nextInt(4));
											}
										});
							}

						}
						// Box and circle kills skip the visibility test and rely on the moved rec
						// box to stop repeat matches.
						if (mBoxes.size() > 0) {
							for (final Sprite box : mBoxes) {
								if (box.collidesWith(f.getRecBox())) {
									f.setVisible(false);
									f.getRecBox()
											.setPosition(500 * 10, 500 * 2);
									f.setDead(true);
									if (f.isDead() == true) {
										ResourcesManager.getInstance().activity
												.runOnUpdateThread(new Runnable() {
													public void run() {
														addRagDoll(f.getX(),
																f.getY());
														mDeadZombie = mDeadZombie + 1;
														mBads = mBads - 1;
														SFXManager
																.playsDeadsSound(
																		1,
																		1,
																		random.nextInt(4));
													}
												});
									}
								}
							}
						}
						if (mCircles.size() > 0) {
							for (final Sprite box : mCircles) {
								if (box.collidesWith(f.getRecBox())) {
									f.setVisible(false);
									f.getRecBox()
											.setPosition(500 * 10, 500 * 2);
									f.setDead(true);
									if (f.isDead() == true) {
										ResourcesManager.getInstance().activity
												.runOnUpdateThread(new Runnable() {
													public void run() {
														addRagDoll(f.getX(),
																f.getY());
														mDeadZombie = mDeadZombie + 1;
														mBads = mBads - 1;
														SFXManager
																.playsDeadsSound(
																		1,
																		1,
																		random.nextInt(4));
													}
												});
									}
								}
							}
						}
						// The distance is Euclidean, measured from the zombie to the last bomb at
						// (px, py). For example, a zombie at (300, 400) and a bomb at (420, 460)
						// give sqrt(120² + 60²), about 134. That is under 200, so the zombie dies.
						if (isWait) {
							if (f.isVisible()) {
								temp = (float) Math.sqrt((f.getX() - px)
										* (f.getX() - px)
										+ (f.getY() - py)
										* (f.getY() - py));
								if (temp < 200) {
									f.setVisible(false);
									f.getRecBox().setPosition(500 * 10, 500 * 2);
									f.setDead(true);
									if (f.isDead() == true) {
										ResourcesManager.getInstance().activity
												.runOnUpdateThread(new Runnable() {
													public void run() {
														addRagDoll(f.getX(),
																f.getY());
														mDeadZombie = mDeadZombie + 1;
														mBads = mBads - 1;
														SFXManager
																.playsDeadsSound(
																		1,
																		1,
																		random.nextInt(4));
													}
												});
									}
								}
							}
						}
					}
				}
				// Only overlaps with the arrow and with mBoxes are tested for good guys. A hit
				// plays the good sound, spawns debris, pushes nearby bodies with force 3 within 6
				// m, lowers mGoods and opens the board 2 s later.
				if (mGoodguys.size() > 0) {
					for (final Zombie f : mGoodguys) {
						if (f.getRecBox().collidesWith(mArrSprite)
								&& f.isVisible()) {
							f.setVisible(false);
							f.getRecBox().setPosition(500 * 10, 1000);
							f.setDead(true);
							if (f.isDead() == true) {
								ResourcesManager.getInstance().activity
										.runOnUpdateThread(new Runnable() {
											public void run() {
												SFXManager.playsGoodSound(1, 1);
												addExplodeObject(f.getX(),
														f.getY());
												launchBomb(f.getX(), f.getY(),
														3.0f, 6.0f);
												mGoods = mGoods - 1;
												// An engine timer, unlike the physics world, keeps
												// running after showMenu pauses the scene.
												resourcesManager.engine
														.registerUpdateHandler(new TimerHandler(
																2.0f,
																new ITimerCallback() {
																	public void onTimePassed(
																			TimerHandler pTimerHandler) {
																		showMenu();
																		resourcesManager.engine
																				.unregisterUpdateHandler(pTimerHandler);
																	}

																}));
											}
										});
							}
						}
						if (mBoxes.size() > 0) {
							for (final Sprite box : mBoxes) {
								if (box.collidesWith(f.getRecBox())) {
									f.setVisible(false);
									f.getRecBox()
											.setPosition(500 * 10, 500 * 2);
									f.setDead(true);
									if (f.isDead() == true) {
										ResourcesManager.getInstance().activity
												.runOnUpdateThread(new Runnable() {
													public void run() {
														SFXManager
																.playsGoodSound(
																		1, 1);
														addExplodeObject(
																f.getX(),
																f.getY());
														launchBomb(f.getX(),
																f.getY(),
																3.0f, 6.0f);
														mGoods = mGoods - 1;
														resourcesManager.engine
																.registerUpdateHandler(new TimerHandler(
																		2.0f,
																		new ITimerCallback() {
																			public void onTimePassed(
																					TimerHandler pTimerHandler) {
																				showMenu();
																				resourcesManager.engine
																						.unregisterUpdateHandler(pTimerHandler);
																			}

																		}));
													}
												});
									}
								}
							}

						}
					}

				}
				// Pickups have no visibility test. Moving the test box to (5000, 1000) is what
				// keeps one pickup from paying out on every frame.
				if (mJian3s.size() > 0) {
					for (final ChangeSprite b : mJian3s) {
						if (b.getTestBox().collidesWith(mArrSprite)) {
							b.setVisible(false);
							// The arrow keeps flying after a pickup, so one shot can collect
							// several.
							b.getTestBox().setPosition(500 * 10, 500 * 2);
							mArrs = mArrs + 3;
						}
					}
				}
				if (mJian5s.size() > 0) {
					for (final ChangeSprite c : mJian5s) {
						if (c.getTestBox().collidesWith(mArrSprite)) {
							c.setVisible(false);
							c.getTestBox().setPosition(500 * 10, 500 * 2);
							mArrs = mArrs + 5;
						}
					}
				}
				if (mJian10s.size() > 0) {
					for (final ChangeSprite d : mJian10s) {
						if (d.getTestBox().collidesWith(mArrSprite)) {
							d.setVisible(false);
							d.getTestBox().setPosition(500 * 10, 500 * 2);
							mArrs = mArrs + 10;
						}
					}
				}
				// Crates hit by the arrow are hidden together with the arrow and marked dead. A
				// queued runnable then throws debris from pools 7 to 12 and pushes bodies with
				// force 3 within 6 m. It also destroys both the crate's and the arrow's bodies.
				if (mBoxesC.size() > 0) {
					for (final ChangeSprite f : mBoxesC) {
						if (f.collidesWith(mArrSprite) && f.isVisible()) {
							f.setVisible(false);
							mArrSprite.setVisible(false);
							f.markDead();
							if (f.isDead() == true) {
								ResourcesManager.getInstance().activity
										.runOnUpdateThread(new Runnable() {
											public void run() {
												addExplodeObject1(f.getX(),
														f.getY());
												launchBomb(f.getX(), f.getY(),
														3.0f, 6.0f);
												// The body is found through its connector. The
												// connector is unregistered before the body is
												// destroyed, so nothing keeps syncing the sprite to
												// a destroyed body.
												final PhysicsConnector facePhysicsConnector = mPhysicsWorld
														.getPhysicsConnectorManager()
														.findPhysicsConnectorByShape(
																f);
												if (facePhysicsConnector != null) {
													mPhysicsWorld
															.unregisterPhysicsConnector(facePhysicsConnector);
													mPhysicsWorld
															.destroyBody(facePhysicsConnector
																	.getBody());
												}
												final PhysicsConnector facePhysicsConnector1 = mPhysicsWorld
														.getPhysicsConnectorManager()
														.findPhysicsConnectorByShape(
																mArrSprite);
												// arrUpdateHandler is removed before the arrow body
												// is destroyed, because it calls methods on mArrBody
												// every frame.
												if (facePhysicsConnector1 != null) {
													mArrSprite
															.unregisterUpdateHandler(arrUpdateHandler);
													mPhysicsWorld
															.unregisterPhysicsConnector(facePhysicsConnector1);
													mPhysicsWorld
															.destroyBody(facePhysicsConnector1
																	.getBody());
													getFirstChild()
															.detachChild(
																	mArrSprite);
												}
											}
										});
							}

						}
					}

				}
				// Bombs are handled directly in this loop, not in a queued runnable. Each one
				// stores its position in px and py, plays the blast animation, pushes bodies with
				// force 50 within 20 m, removes itself and the arrow, and sets isWait.
				if (mBombs.size() > 0) {
					for (final ChangeSprite f : mBombs) {
						if (f.collidesWith(mArrSprite) && f.isVisible()) {
							f.setVisible(false);
							px = f.getX();
							py = f.getY();
							mArrSprite.setVisible(false);
							f.markDead();
							if (f.isDead() == true) {
								bombbang(f.getX(), f.getY());
								// Force 50 within 20 m is far stronger than the force 3 within 6 m
								// used for crates and good guys.
								launchBomb(f.getX(), f.getY(), 50.0f, 20.0f);
								final PhysicsConnector facePhysicsConnector = mPhysicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(f);
								if (facePhysicsConnector != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector);
									mPhysicsWorld
											.destroyBody(facePhysicsConnector
													.getBody());
								}
								final PhysicsConnector facePhysicsConnector1 = mPhysicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(mArrSprite);
								if (facePhysicsConnector1 != null) {
									mArrSprite
											.unregisterUpdateHandler(arrUpdateHandler);
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector1);
									mPhysicsWorld
											.destroyBody(facePhysicsConnector1
													.getBody());
									getFirstChild().detachChild(mArrSprite);
								}
								// Once set, isWait turns on the blast-radius test in the zombie
								// loop on every later frame.
								isWait = true;
							}

						}
					}

				}

			}
		});
	}

	/**
	 * The scene-level area listener returns false for every area.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Touches are ignored once the physics world is gone. When armed with arrows left, a move aims
	 * and any other action fires. When not armed, a touch-down inside a 100 px square around the
	 * bow arms a new drag if arrows remain.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// After disposeScene the world is null, so every touch returns false.
		if (mPhysicsWorld != null) {
			// Armed mode consumes every event by returning true.
			if ((mDragReady) && (mArrs > 0)) {
				if (pSceneTouchEvent.isActionMove()) {
					// tempr is the straight-line distance from the launch origin to the finger, in
					// scene pixels.
					tempr = (float) Math.sqrt((pSceneTouchEvent.getX() - launchpx)
							* (pSceneTouchEvent.getX() - launchpx)
							+ (pSceneTouchEvent.getY() - launchpy)
							* (pSceneTouchEvent.getY() - launchpy));
					// The launch sprite's stretch is the pull divided by five sprite heights,
					// capped at 1.6, and it is only applied above 1. With a 40 px sprite, a 260 px
					// pull gives 1.3 and a 400 px pull gives 2.0, which is capped to 1.6.
					float sscale = tempr / (mLaunch.getHeight() * 5.0f);
					if (sscale >= 1.6f) {
						sscale = 1.6f;
					}
					// On levels 1 to 6 the pull, and so the launch speed, is capped at 330 px.
					// sscale above was computed from the uncapped distance.
					if (mLevel <= 6) {
						if (tempr >= 330.0f) {
							tempr = 330.0f;
						}
					}
					// The bow, the pouch and the launch sprite all take the angle pointing from
					// the origin toward the finger.
					pRotation = rotateFromPointToPoint(launchpx, launchpy,
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					mBow.setRotation(pRotation);
					slingRectangle.setRotation(pRotation);
					mLaunch.setRotation(pRotation);
					// The scene point on the launch sprite at (0, height/2) becomes the pouch
					// position and the next release origin.
					mLaunchCoordinates = mLaunch
							.convertLocalCoordinatesToSceneCoordinates(0,
									mLaunch.getHeight() * 0.5f);

					if (sscale > 1.0f) {
						mLaunch.setScale(sscale);
					}
					mLaunch.setVisible(true);
					slingRectangle.setPosition(mLaunchCoordinates[0],
							mLaunchCoordinates[1]);
				} else {
					// Any non-move event while armed fires: it plays the sound, uses one arrow and
					// resets the launch sprite's scale and rotation.
					SFXManager.playsShotSound(1, 1);
					if (mArrs > 0) {
						mArrs = mArrs - 1;
					}
					mLaunch.setVisible(false);
					mLaunch.setScale(1.0f);
					mLaunch.setRotation(0.0f);
					// mBowCoordinates is the pouch's rest point at the bow, and the spring-back
					// below aims at it.
					if (mBow != null) {
						mBowCoordinates = mBow
								.convertLocalCoordinatesToSceneCoordinates(0,
										mBow.getHeight() * 0.5f);
					}

					// The arrow starts from the last anchor point recorded during the drag, or
					// from the touch-down point if there was no move.
					launchpx = mLaunchCoordinates[0];
					launchpy = mLaunchCoordinates[1];
					// Earlier modifiers are cleared first, so a new release restarts the 1.6 s
					// elastic return instead of stacking.
					slingRectangle.clearEntityModifiers();
					slingRectangle
							.registerEntityModifier(new MoveModifier(1.6f,
									slingRectangle.getX(), slingRectangle
											.getY(), mBowCoordinates[0],
									mBowCoordinates[1], EaseElasticOut
											.getInstance()));

					// The arrow receives the final pull length and angle from the drag.
					addArrow(tempr, pRotation);
					mAttempts++;
					// With no arrows left and zombies still alive, a 5 s engine timer opens the
					// board. The callback checks the count again, so a zombie killed during those
					// 5 s keeps the menu closed.
					if ((mArrs == 0) && (mDeadZombie < mZombies.size())) {
						resourcesManager.engine
								.registerUpdateHandler(new TimerHandler(5.0f,
										new ITimerCallback() {
											public void onTimePassed(
													final TimerHandler pTimerHandler) {
												if (mDeadZombie < mZombies
														.size()) {
													showMenu();
												}
												resourcesManager.engine
														.unregisterUpdateHandler(pTimerHandler);
											}
										}));
					}
					mDragReady = false;
				}

				return true;
			}
			final float x = pSceneTouchEvent.getX();
			final float y = pSceneTouchEvent.getY();
			if (pSceneTouchEvent.isActionDown()) {

				// Arming requires the touch to fall within 50 px of the bow centre on both axes.
				if ((x >= mBow.getX() - 50) && (x <= mBow.getX() + 50)
						&& (y >= mBow.getY() - 50) && (y <= mBow.getY() + 50)
						) {
					if ((mArrs > 0)) {
						SFXManager.playsSlingSound(1, 1);
						mLaunch.setVisible(true);
						mLaunch.setPosition(mBow.getX(), mBow.getY());
						mLaunch.setRotationCenterX(0);

						mLaunchCoordinates = mLaunch
								.convertLocalCoordinatesToSceneCoordinates(
										-mLaunch.getWidth() * 0.5f,
										mLaunch.getHeight() * 0.5f);
						// The launch origin is fixed at the bow, and the pull cleared, only for a
						// new drag. A second touch-down while already armed keeps the existing
						// origin.
						if (!mDragReady) {
							launchpx = mBow.getX();
							launchpy = mBow.getY();
							tempr = 0;
						}
						mDragReady = true;
						// Returns false even after arming, leaving the touch-down unconsumed.
						return false;
					}
				}
			}

			return false;
		}

		return false;

	}

	/**
	 * Runs on mArrSprite for the current shot. While iscontacted is false, it applies the wind
	 * force at the body's centre of mass and turns the body to face its motion. It uses atan2 of
	 * the position change since the last frame, so a move from (100, 100) to (110, 110) gives π/4
	 * radians.
	 */
	public IUpdateHandler arrUpdateHandler = new IUpdateHandler() {
		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// The tip is the sprite's right edge at half height, converted to scene coordinates.
			mArrCoordinates = mArrSprite
					.convertLocalCoordinatesToSceneCoordinates(
							mArrSprite.getWidth(),
							mArrSprite.getHeight() * 0.5f);
			if (!iscontacted) {
				// The pooled vector is recycled right after use. applyForce does not keep it.
				Vector2 gravity = Vector2Pool.obtain(windforcex, windforcey);
				mArrBody.applyForce(gravity, mArrBody.getWorldCenter());
				Vector2Pool.recycle(gravity);
				// If the arrow has not moved, atan2(0, 0) gives 0, so the arrow points along
				// positive x.
				pRotationRad = (float) Math.atan2(mArrSprite.getY() - ylast,
						mArrSprite.getX() - xlast);
				mArrBody.setTransform(mArrBody.getWorldCenter(), pRotationRad);
			}
			// The previous position is stored on every frame, even after contact, so the heading
			// never uses a stale position.
			xlast = mArrSprite.getX();
			ylast = mArrSprite.getY();

		}
	};

	/**
	 * Per-frame logic for the ball. It ticks the camera and counts down mudTime to stop particle
	 * spawning. It also aims the goal's eyes, resets coins, lock and blocks when the ball leaves
	 * by the left, right or bottom edge, and marks the ball's x when it is above the top. It moves
	 * the ball through a teleporter when the ball's user data asks for it.
	 */
	public IUpdateHandler ballUpdateHandler = new IUpdateHandler() {
		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// The camera is ticked with a fixed 1.0 s step instead of the elapsed time.
			ResourcesManager.getInstance().camera.onUpdate(1.0f);
			// mudTime starts at 0.01 s, so spawning stops after about one frame unless something
			// resets it.
			if (mudTime > 0) {
				mudTime -= pSecondsElapsed;
			} else {
				particleSystem.setParticlesSpawnEnabled(false);
			}
			updateEyes();
			// Scene y grows upward here, so y < 0 means the ball fell below the screen.
			if ((mBall.getY() < 0) || (mBall.getX() > ResourcesManager.CAMERA_WIDTH)
					|| (mBall.getX() < 0)) {
				showpunto = false;
				resetlockstatus();
				resetBlock();
			}
			// Above the screen the ball is out of view, so the marker is drawn at its x with y
			// fixed at 595.
			if (mBall.getY() > ResourcesManager.CAMERA_HEIGHT) {
				mArrow.setVisible(true);
				mArrow.setPosition(mBall.getX(), 595);
			} else {
				mArrow.setVisible(false);
			}
			@SuppressWarnings("unchecked")
			final HashMap<String, String> userData = (HashMap<String, String>) mBall
					.getUserData();
			// move the ball to the paired teleporter
			if (userData.containsKey("teleport")) {
				// The "teleport" value is a key into mTeleports. The teleporter's vector becomes
				// the body's new position.
				final Teleporter teleporter = mTeleports.get(userData
						.get("teleport"));
				final Body body = mPhysicsWorld.getPhysicsConnectorManager()
						.findBodyByShape(mBall);
				// The angle is reset to 0, and the key is removed so the jump happens once per
				// trigger.
				body.setTransform(teleporter.getVector(), 0);
				userData.remove("teleport");
				mBall.setUserData(userData);
			}
		}
	};

	/**
	 * Fires the arrow from (launchpx, launchpy). The offset is cos(angle) × pull in x and
	 * −sin(angle) × pull in y, and the velocity is that offset × 0.15. For example, an angle of 0
	 * and a pull of 200 give a velocity of (30, 0). Since the angle points toward the finger, the
	 * arrow flies toward the finger.
	 */
	private void addArrow(float tempr, float mRotation) {
		final float x = launchpx
				+ (float) Math.cos(Math.toRadians(mRotation)) * tempr;
		final float y = launchpy
				- (float) Math.sin(Math.toRadians(mRotation)) * tempr;
		// Any arrow still in the world from the previous shot is removed before the new body is
		// made.
		final PhysicsConnector facePhysicsConnector = mPhysicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(
						mArrSprite);
		if (facePhysicsConnector != null) {
			mArrSprite.unregisterUpdateHandler(arrUpdateHandler);
			mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
			mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
			getFirstChild().detachChild(mArrSprite);

		}
		// The velocity in Box2D units is 0.15 per pixel of pull.
		final Vector2 vector = Vector2Pool.obtain((x - launchpx) * 0.15f,
				(y - launchpy) * 0.15f);
		mArrSprite.setPosition(launchpx, launchpy);
		mArrSprite.setVisible(true);
		mArrSprite.setRotation(-mRotation);
		// PhysicsFactory sizes the box from the sprite's scaled size. At y scale 0.2 the body is a
		// thin sliver, and the visual scale is restored right after.
		mArrSprite.setScaleY(0.2f);
		mArrBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				mArrSprite, BodyType.DynamicBody, OBJECT_FIXTURE_DEF);

		mArrSprite.setScaleY(1.0f);

		// The first frame needs a previous position, or the first heading would come from the last
		// shot's positions.
		xlast = mArrSprite.getX();
		ylast = mArrSprite.getY();
		mArrBody.setLinearVelocity(vector);
		mArrBody.setAngularDamping(1f);
		Vector2Pool.recycle(vector);
		mArrSprite.registerUpdateHandler(arrUpdateHandler);
		getFirstChild().attachChild(mArrSprite);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(mArrSprite,
						mArrBody, true, true));
		// The sprite holds its body, and the body holds the shared static map typed "arr".
		mArrSprite.setUserData(mArrBody);
		userData.put("type", "arr");
		mArrBody.setUserData(userData);
		iscontacted = false;
	}

	/**
	 * Loads a 1024 by 604 atlas with the fixed asset gfx/Chapter1/back.png at (0, 0). It then puts
	 * the background sprite at (500, 300) on the first layer.
	 */
	private void createBackground() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		backgroundTextureAtlas = new BitmapTextureAtlas(ResourcesManager
				.getInstance().activity.getTextureManager(), 1024, 604,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		backgroundregion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(backgroundTextureAtlas, activity,
						"Chapter1/back.png", 0, 0);
		backgroundTextureAtlas.load();
		final Sprite bg = new Sprite(500, 300, backgroundregion, vbom);
		getFirstChild().attachChild(bg);
	}

	/**
	 * Runs at most once per scene. It turns the arrows left into a rating, shows the board with
	 * stars, saves the level, sends message 1 to the activity's data handler, and unlocks the next
	 * level if this one is the furthest reached.
	 */
	public void roundWon() {
		if (isover == false) {
			// Rating from arrows left against saveArrs of 2: 3 left gives 1, 1 left gives 2 and 0
			// left gives 3. showStarEffect shows 3, 2 and 1 stars for those ratings.
			if (mArrs - saveArrs >= 0) {
				mAttempts = 1;
			} else if (mArrs - saveArrs == -1) {
				mAttempts = 2;
			} else {
				mAttempts = 3;
			}
			// Set before the board is shown, so the extra timers from the frame handler find it
			// already set.
			isover = true;
			showMenuWithstar();
			showStarEffect(mAttempts);
			GameData.sStats.saveLevel(mLevel, mAttempts, mTime);
			ResourcesManager.getInstance().activity.data
					.sendEmptyMessage(1);
			// Global level index, equal to (chapter − 1) × levels per chapter + level. With 20
			// levels per chapter, chapter 2, level 3 is index 23. Unlocking happens only when that
			// equals GameData's current level.
			if ((((mChapter - 1) * (GameData.MAXLEVELS / GameData.MAXWORLDS)) + mLevel) == GameData
					.getInstance().getCurrentLevel()) {
				GameData.getInstance().unlockNextLevel();
			}

		}
	}

	/**
	 * Only saves preferences.
	 */
	public void GameOver() {
		resourcesManager.activity.savePreferences();
	}

	/**
	 * Saves preferences, then reloads the game scene from the start.
	 */
	public void resetGame() {
		resourcesManager.activity.savePreferences();
		SceneManager.getInstance().loadGameScene(engine);
	}

	/**
	 * Rating 1 animates three stars, rating 2 animates two, and 3 or more animates one. Each
	 * glowing star starts 300 px above its dark placeholder at scale 10. It falls into place while
	 * shrinking to 1 over 0.3 s. When it lands, a particle burst, a camera shake and a bang
	 * follow.
	 */
	private void showStarEffect(int rating) {
		if (rating == 1) {
			final float star1XX = blackstar1.getX();
			final float star1YY = blackstar1.getY();
			star1.registerEntityModifier(new ParallelEntityModifier(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pEntityModifier,
								IEntity pEntity) {
							addFlystar(
									blackstar1.getX(),
									blackstar1.getY(),
									blackstar1.getWidth(),
									blackstar1.getHeight(),
									ResourcesManager.getInstance().mParticleStarRegion,
									SceneManager.getInstance()
											.getCurrentScene());
							camera.shake(0.3f, 3);
							SFXManager.playsBang(1, 0.5f);
						}
					}, new MoveModifier(0.3f, star1XX, 300 + star1YY, star1XX,
							star1YY, EaseExponentialOut.getInstance()),
					new ScaleModifier(0.3f, 10, 1, EaseExponentialOut
							.getInstance())));
			// The second star waits 0.2 s and the third 0.4 s, so the stars land one after
			// another.
			final float star2XX = blackstar2.getX();
			final float star2YY = blackstar2.getY();
			star2.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pEntityModifier,
								IEntity pEntity) {
							addFlystar(
									blackstar2.getX(),
									blackstar2.getY(),
									blackstar2.getWidth(),
									blackstar2.getHeight(),
									ResourcesManager.getInstance().mParticleStarRegion,
									SceneManager.getInstance()
											.getCurrentScene());
							camera.shake(0.3f, 3);
							SFXManager.playsBang(1, 0.5f);
						}
					}, new DelayModifier(0.2f), new ParallelEntityModifier(
							new MoveModifier(0.3f, star2XX, 300 + star2YY,
									star2XX, star2YY, EaseExponentialOut
											.getInstance()),
							new ScaleModifier(0.3f, 10, 1, EaseExponentialOut
									.getInstance()))));
			final float star3XX = blackstar3.getX();
			final float star3YY = blackstar3.getY();
			star3.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pEntityModifier,
								IEntity pEntity) {
							addFlystar(
									blackstar3.getX(),
									blackstar3.getY(),
									blackstar3.getWidth(),
									blackstar3.getHeight(),
									ResourcesManager.getInstance().mParticleStarRegion,
									SceneManager.getInstance()
											.getCurrentScene());
							camera.shake(0.3f, 3);
							SFXManager.playsBang(1, 0.5f);
						}
					}, new DelayModifier(0.4f), new ParallelEntityModifier(
							new MoveModifier(0.3f, star3XX, 300 + star3YY,
									star3XX, star3YY, EaseExponentialOut
											.getInstance()),
							new ScaleModifier(0.3f, 10, 1, EaseExponentialOut
									.getInstance()))));

		}
		// Two stars: the first lands at once and the second after 0.2 s.
		if (rating == 2) {
			final float star1XX = blackstar1.getX();
			final float star1YY = blackstar1.getY();
			star1.registerEntityModifier(new ParallelEntityModifier(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pEntityModifier,
								IEntity pEntity) {
							addFlystar(
									blackstar1.getX(),
									blackstar1.getY(),
									blackstar1.getWidth(),
									blackstar1.getHeight(),
									ResourcesManager.getInstance().mParticleStarRegion,
									SceneManager.getInstance()
											.getCurrentScene());
							camera.shake(0.3f, 3);
							SFXManager.playsBang(1, 0.5f);
						}
					}, new MoveModifier(0.3f, star1XX, 300 + star1YY, star1XX,
							star1YY, EaseExponentialOut.getInstance()),
					new ScaleModifier(0.3f, 10, 1, EaseExponentialOut
							.getInstance())));
			final float star2XX = blackstar2.getX();
			final float star2YY = blackstar2.getY();
			star2.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pEntityModifier,
								IEntity pEntity) {
							addFlystar(
									blackstar2.getX(),
									blackstar2.getY(),
									blackstar2.getWidth(),
									blackstar2.getHeight(),
									ResourcesManager.getInstance().mParticleStarRegion,
									SceneManager.getInstance()
											.getCurrentScene());
							camera.shake(0.3f, 3);
							SFXManager.playsBang(1, 0.5f);
						}
					}, new DelayModifier(0.2f), new ParallelEntityModifier(
							new MoveModifier(0.3f, star2XX, 300 + star2YY,
									star2XX, star2YY, EaseExponentialOut
											.getInstance()),
							new ScaleModifier(0.3f, 10, 1, EaseExponentialOut
									.getInstance()))));

		}
		// One star, landing at once.
		if (rating >= 3) {
			final float star1XX = blackstar1.getX();
			final float star1YY = blackstar1.getY();
			star1.registerEntityModifier(new ParallelEntityModifier(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pEntityModifier,
								IEntity pEntity) {
							addFlystar(
									blackstar1.getX(),
									blackstar1.getY(),
									blackstar1.getWidth(),
									blackstar1.getHeight(),
									ResourcesManager.getInstance().mParticleStarRegion,
									SceneManager.getInstance()
											.getCurrentScene());
							camera.shake(0.3f, 3);
							SFXManager.playsBang(1, 0.5f);
						}
					}, new MoveModifier(0.3f, star1XX, 300 + star1YY, star1XX,
							star1YY, EaseExponentialOut.getInstance()),
					new ScaleModifier(0.3f, 10, 1, EaseExponentialOut
							.getInstance())));

		}
	}

	/**
	 * Bursts star particles from the rectangle (pX, pY, dx, dy) on the board. It emits 60 to 100
	 * per second, up to 200, but only for 0.2 s. Particles use additive blending, rise at 30 to 60
	 * with downward acceleration of 100, spin at random and live 1.5 to 2.8 s.
	 */
	private void addFlystar(float pX, float pY, float dx, float dy,
			ITextureRegion pTexture, final Scene pScene) {
		IParticleEmitter emitter = new RectangleParticleEmitter(pX, pY, dx, dy);
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
				emitter, 60, 100, 200, pTexture, vbom);
		// Source alpha over one adds the particle colour onto what is behind it, which brightens
		// it.
		particleSystem
				.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		// Horizontal speed is −40 to 40 and vertical speed is 30 to 60, so particles spray upward
		// and outward.
		particleSystem
				.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
						-40, 40, 30, 60));
		particleSystem
				.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
						0, -100));
		particleSystem
				.addParticleInitializer(new RotationParticleInitializer<Sprite>(
						0f, 360f));
		particleSystem
				.addParticleInitializer(new AlphaParticleInitializer<Sprite>(
						0.6f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(
				0.7f, 1f, 1f, 0.6f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(
				0f, 2f, 1.4f, 0.2f));
		// Each particle's lifetime is picked between 1.5 and 2.8 s.
		particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
						1.5f, 2.8f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(
				0f, 2f, 0.7f, 0));
		particleSystem.setZIndex(9);
		this.boardMenu.attachChild(particleSystem);

		sortChildren();
		// Spawning stops after 0.2 s. Particles already emitted live out their lifetimes.
		resourcesManager.engine
				.registerUpdateHandler(new TimerHandler(0.2f,
						new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								particleSystem.setParticlesSpawnEnabled(false);
								resourcesManager.engine
										.unregisterUpdateHandler(pTimerHandler);
							}
						}));
	}

	/**
	 * Shows the win board only if the board is not already visible. It shows the dark stars, hides
	 * the text lines and always offers the next button. Scene updates stay on here, and the star
	 * modifiers on the board's children run only while the scene, their ancestor, updates.
	 */
	private void showMenuWithstar() {
		if ((boardMenu.isVisible() == false)) {
			ismenushowed = true;
			blackstar1.setVisible(true);
			blackstar2.setVisible(true);
			blackstar3.setVisible(true);
			mBoardLine1Text.setVisible(false);
			mBoardLine2Text.setVisible(false);
			nextMenu.setVisible(true);
			this.registerTouchArea(nextMenu);
			boardMenu.setPosition(500, 300);
			boardMenu.setVisible(true);
			// On every fifth level, such as 5 or 10, an interstitial ad shows after 0.8 s. Other
			// levels get the banner.
			if (mLevel % 5 == 0) {
				resourcesManager.engine.registerUpdateHandler(new TimerHandler(
						0.8f, new ITimerCallback() {
							public void onTimePassed(TimerHandler pTimerHandler) {
								ResourcesManager.getInstance().activity
										.showInterstitialAds();
								resourcesManager.engine
										.unregisterUpdateHandler(pTimerHandler);
							}
						}));
			} else {
				ResourcesManager.getInstance().activity.showBannerAds();
			}
		}
	}

	/**
	 * Shows the pause or loss board. It pauses the scene with setIgnoreUpdate, which stops the
	 * physics world and the frame handler, while engine-registered timers keep running.
	 */
	private void showMenu() {
		ResourcesManager.getInstance().activity.showBannerAds();
		ismenushowed = true;
		// Pausing also freezes ragdolls and the arrow until hideMenu turns updates back on.
		this.setIgnoreUpdate(true);
		blackstar1.setVisible(false);
		blackstar2.setVisible(false);
		blackstar3.setVisible(false);
		mBoardLine1Text.setVisible(true);
		mBoardLine2Text.setVisible(true);
		// The next button appears only if the player has already reached a later level of this
		// chapter. With 20 levels per chapter, chapter 1, level 3 and a current level of 5 give 5
		// > 3, so it is shown; a current level of 3 hides it.
		if (GameData.getInstance().getCurrentLevel()
				- ((mChapter - 1) * (GameData.MAXLEVELS / GameData.MAXWORLDS)) > mLevel) {
			nextMenu.setVisible(true);
			this.registerTouchArea(nextMenu);
		} else {
			nextMenu.setVisible(false);
			this.unregisterTouchArea(nextMenu);
		}
		boardMenu.setPosition(500, 300);
		boardMenu.setVisible(true);
	}

	/**
	 * Hides the banner, resumes scene updates and parks the board at (1000, 1000).
	 */
	private void hideMenu() {
		ResourcesManager.getInstance().activity.hideBannerAds();
		ismenushowed = false;
		this.setIgnoreUpdate(false);
		boardMenu.setPosition(1000, 1000);
		boardMenu.setVisible(false);
	}

	/**
	 * Index of the next PilaP marker to place, wrapping back to 0.
	 */
	private int puntoindex;

	/**
	 * While showpunto is true, moves the next marker to the ball and advances the index. With 3
	 * markers the order is 0, 1, 2, 0. An empty PilaP does nothing.
	 */
	private void agregar() {
		if ((showpunto == true) && (puntoindex < PilaP.size())) {
			PilaP.get(puntoindex).setVisible(true);
			PilaP.get(puntoindex).setPosition(mBall.getX(), mBall.getY());
			puntoindex++;
			if (puntoindex >= PilaP.size()) {
				puntoindex = 0;
			}
		}
	}

	/**
	 * Returns the angle in degrees from one point to another, with y flipped so that angles grow
	 * clockwise. Toward the right gives 0, straight below gives 90 and toward the left gives 180.
	 * From (0, 0) to (−10, 10), atan(1) is 45 and adding 180 gives 225. Equal x gives ±90 through
	 * an infinite tangent, and identical points give NaN.
	 */
	private float rotateFromPointToPoint(float fromx, float fromy, float tox,
			float toy) {
		float k1 = fromy - toy;
		float k2 = tox - fromx;
		float tan = k1 / k2;
		float angle = (float) Math.atan(tan);
		float rotation = (float) Math.toDegrees(angle);
		// atan covers only −90 to 90, so targets to the left are moved into the other half-plane.
		if (tox < fromx) {
			rotation = (float) Math.toDegrees(angle) + 180.0f;
		}
		return rotation;
	}

	/**
	 * Both eyes turn toward the ball, measured from the goal sprite's position.
	 */
	private void updateEyes() {
		mLefteyeSprite.setRotation(rotateFromPointToPoint(mGoalSprite.getX(),
				mGoalSprite.getY(), mBall.getX(), mBall.getY()));
		mRighteyeSprite.setRotation(rotateFromPointToPoint(mGoalSprite.getX(),
				mGoalSprite.getY(), mBall.getX(), mBall.getY()));

	}

	/**
	 * Collects each live coin the ball overlaps: it marks the coin dead, hides it and plays the
	 * key sound. Dead coins are skipped, so each coin is collected once.
	 */
	private void updateCoins() {
		if (mWaypointSprite.size() > 0) {
			for (final CoinSprite f : mWaypointSprite) {
				if ((f != null) && (!f.isDead()) && (f.collidesWith(mBall))) {
					f.markDead();
					f.setVisible(false);
					SFXManager.playsKeySound(1, 1);
				}
			}
		}
	}

	/**
	 * Unlocks the goal only when every coin is dead. With no coins the count is never compared, so
	 * the goal stays locked.
	 */
	private void checkunlock() {
		int count = 0;
		final int size = mWaypointSprite.size();
		if (size > 0) {
			for (final CoinSprite f : mWaypointSprite) {
				if ((f != null) && (f.isDead())) {
					count++;
				}
			}
			if (count == size) {
				unlockgoal();
			}
		}
	}

	/**
	 * Moves the lock body to (−300, −300) px, converted to metres, out of play. It also plays the
	 * lock animation once at 50 ms per frame.
	 */
	private void unlockgoal() {
		goallocked = false;
		final Vector2 vector = Vector2Pool.obtain(-300.0f / PIXEL_TO_METER_RATIO_DEFAULT,
				-300.0f / PIXEL_TO_METER_RATIO_DEFAULT);
		mGoallockBody.setTransform(vector, 0);
		Vector2Pool.recycle(vector);
		// The false argument means the animation stops on its last frame instead of looping.
		mGoallockrealSprite.animate(50, false);
	}

	/**
	 * Brings back every coin. If the lock sprite is below y 0, meaning it was moved away, its body
	 * returns to the goal position and the goal counts as locked again. The lock animation is
	 * reset to frame 0.
	 */
	private void resetlockstatus() {
		if (mWaypointSprite.size() > 0) {
			for (final CoinSprite f : mWaypointSprite) {
				if (f != null) {
					f.setVisible(true);
					f.resetDead();
				}
			}
		}
		// Positions are converted from pixels to metres by dividing by
		// PIXEL_TO_METER_RATIO_DEFAULT.
		if ((mGoallockSprite != null) && (mGoallockBody != null)
				&& (mGoallockSprite.getY() < 0)) {
			final Vector2 vector = Vector2Pool.obtain(mGoalSprite.getX() / PIXEL_TO_METER_RATIO_DEFAULT,
					mGoalSprite.getY() / PIXEL_TO_METER_RATIO_DEFAULT);
			mGoallockBody.setTransform(vector, 0);
			Vector2Pool.recycle(vector);
			goallocked = true;
		}
		if (mGoallockrealSprite != null) {
			mGoallockrealSprite.setCurrentTileIndex(0);
		}
	}

	/**
	 * Keeps the ball's horizontal velocity and sets its vertical velocity to 15, upward in this
	 * y-up world.
	 */
	public void jumpBall() {
		if (mBallBody != null) {
			final Vector2 velocity = Vector2Pool.obtain(
					mBallBody.getLinearVelocity().x, 15.0f);
			mBallBody.setLinearVelocity(velocity);
			Vector2Pool.recycle(velocity);
		}
	}

	/**
	 * Queued on the update thread. If index i is in range and the block has a body, the body is
	 * moved to (−300, −300) px, crash particles spawn and the sprite is hidden. The arrow is then
	 * removed whether or not a block was found.
	 */
	public void removeBlock(final int i) {
		ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
			public void run() {
				// An index at or past the list's end skips the block step without failing.
				if (i < mBlocks.size()) {
					final BlockSprite sprite = mBlocks.get(i);
					final Body body = mPhysicsWorld
							.getPhysicsConnectorManager().findBodyByShape(
									sprite);
					if (body != null) {
						final Vector2 vector = Vector2Pool.obtain(
								-300.0f / PIXEL_TO_METER_RATIO_DEFAULT, -300.0f / PIXEL_TO_METER_RATIO_DEFAULT);
						body.setTransform(vector, 0);
						Vector2Pool.recycle(vector);
						CrashExplode(sprite.getX(), sprite.getY());
						sprite.setVisible(false);
					}
				}
				// The arrow is removed in the same way as in the frame handler, with the handler
				// unregistered before its body is destroyed.
				final PhysicsConnector facePhysicsConnector1 = mPhysicsWorld
						.getPhysicsConnectorManager()
						.findPhysicsConnectorByShape(mArrSprite);
				if (facePhysicsConnector1 != null) {
					mArrSprite.unregisterUpdateHandler(arrUpdateHandler);
					mPhysicsWorld
							.unregisterPhysicsConnector(facePhysicsConnector1);
					mPhysicsWorld.destroyBody(facePhysicsConnector1.getBody());
					getFirstChild().detachChild(mArrSprite);
				}
			}
		});
	}

	/**
	 * Returns every block body to its recorded position, converted to metres, and makes each block
	 * visible again.
	 */
	private void resetBlock() {
		if (mBlocks.size() > 0) {
			for (final BlockSprite f : mBlocks) {
				if (f != null) {
					final Body body = mPhysicsWorld
							.getPhysicsConnectorManager().findBodyByShape(f);
					if (body != null) {
						final Vector2 vector = Vector2Pool.obtain(
								f.getPX() / PIXEL_TO_METER_RATIO_DEFAULT, f.getPY() / PIXEL_TO_METER_RATIO_DEFAULT);
						body.setTransform(vector, 0);
						Vector2Pool.recycle(vector);
					}
					f.setVisible(true);
				}
			}
		}
	}

	// ///////////////Particle System CRASH
	public void CrashExplode(final float pX, final float pY) {
		// Takes a pooled particle system at (pX, pY) and adds its initializers and modifiers. It
		// turns spawning off after 0.2 s and returns the system to the pool after 2 s. Particles
		// fall with acceleration 100 and live 0.5 to 1 s.
		final SpriteParticleSystem particleSystem = PARTICLESYSTEMCRASH_POOL
				.obtainPoolItem(pX, pY);
		particleSystem
				.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		particleSystem
				.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
						-20, 20, 10, 30));
		particleSystem
				.addParticleInitializer(new AlphaParticleInitializer<Sprite>(
						0.6f));
		particleSystem
				.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
						0, -100));
		particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
						0.5f, 1.0f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(
				0f, 1f, 1.4f, 0.2f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(
				0, 1, 0.7f, 0));
		// Spawning stops at 0.2 s, well before the 2 s recycle, so the last particles, which live
		// at most 1 s, have faded.
		resourcesManager.engine
				.registerUpdateHandler(new TimerHandler(0.2f,
						new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								particleSystem.setParticlesSpawnEnabled(false);
								resourcesManager.engine
										.unregisterUpdateHandler(pTimerHandler);
							}
						}));
		// The pool gets the system back after 2 s, and the timer removes itself.
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(2f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						PARTICLESYSTEMCRASH_POOL
								.recyclePoolItem(particleSystem);
						resourcesManager.engine
								.unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}

	/**
	 * Spawns a short-lived spray of up to 180 particles from a rectangle on pScene's last child.
	 * Particles fly out at −150 to 150 horizontally and 130 to 150 vertically. A 0.1 s timer stops
	 * spawning and a 1 s timer runs the teardown calls; both timers live on pScene, so they
	 * advance only while that scene updates.
	 */
	private void addBang(float pX, float pY, float dx, float dy,
			ITextureRegion pTexture, final Scene pScene) {
		final IParticleEmitter emitter = new RectangleParticleEmitter(pX, pY,
				dx, dy);
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
				emitter, 40, 60, 180, pTexture, vbom);
		particleSystem
				.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
						-150, 150, 130, 150));
		particleSystem
				.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
						0, -150));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(
				0f, 2f, 1f, 0.2f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0,
				2, 1, 0));

		particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
						1.1f, 2.1f));
		pScene.getLastChild().attachChild(particleSystem);
		// Registered on pScene, not the engine, so a paused scene delays these timers.
		pScene.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						particleSystem.setParticlesSpawnEnabled(false);
						pScene.unregisterUpdateHandler(pTimerHandler);
					}
				}));
		pScene.registerUpdateHandler(new TimerHandler(1.0f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						particleSystem.detachChildren();
						pScene.detachChild(particleSystem);
						pScene.unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}

	/**
	 * Acts only while the goal shows frame 0. It places the thought animation 40 px right of and
	 * above the goal, plays it once at 400 ms per frame and parks it at (−1000, −1000) after 3 s.
	 */
	private void think() {
		if (mGoalSprite.getCurrentTileIndex() == 0) {
			mThinkAnimatedSprite.setPosition(mGoalSprite.getX() + 40,
					mGoalSprite.getY() + 40);
			mThinkAnimatedSprite.animate(400, false);
			// Clearing first means a second call restarts the 3 s timer instead of stacking a
			// second hide.
			mThinkAnimatedSprite.clearEntityModifiers();
			mThinkAnimatedSprite
					.registerEntityModifier(new SequenceEntityModifier(
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(
										final IModifier<IEntity> pModifier,
										final IEntity pItem) {
								}

								@Override
								public void onModifierFinished(
										final IModifier<IEntity> pEntityModifier,
										final IEntity pEntity) {
									mThinkAnimatedSprite.setPosition(-1000,
											-1000);
								}
							}, new DelayModifier(3.0f)));
		}
	}

	/**
	 * Merges buffered ragdolls into the active list, updates each one and collects the dead. It
	 * then removes them from the list and queues their destruction. beupdate brackets the whole
	 * run.
	 */
	private void updateRagDolls() {
		this.beupdate = true;
		// New ragdolls are added here, not in addRagDoll, so the loop below never iterates a list
		// that is changing.
		if (this.ragdollsBuffer.size() > 0) {
			this.ragdolls.addAll(ragdollsBuffer);
			this.ragdollsBuffer.clear();
		}

		if (this.ragdolls.size() > 0) {
			for (final RagDollSprite f : ragdolls) {
				if (f != null) {
					f.update();
					if (f.isDead() == true) {
						this.ragdollsToRemove.add(f);
					}
				}

			}
		}

		// Removal happens after the loop, for the same reason.
		if (this.ragdollsToRemove.size() > 0) {
			for (final RagDollSprite f : ragdollsToRemove) {
				this.ragdolls.remove(f);
				removeRagDoll(f);

			}

			this.ragdollsToRemove.clear();
		}

		this.beupdate = false;
	}

	/**
	 * Queued on the update thread. Joints are destroyed before the body, then the ragdoll goes
	 * back to the pool.
	 */
	private void removeRagDoll(final RagDollSprite ragdoll) {
		ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
			public void run() {
				// The joints connect the ragdoll's bodies, so they are destroyed first.
				ragdoll.DestroyAllJoint();
				ragdoll.DestroyBody();
				GameScene.RAGDOLL_POOL.recyclePoolItem(ragdoll);
			}
		});
	}

	/**
	 * Takes a ragdoll from the pool at (pX, pY), builds its physics and buffers it for the next
	 * updateRagDolls. It does nothing while updateRagDolls is running.
	 */
	private void addRagDoll(final float pX, final float pY) {
		if (this.beupdate == false) {
			final RagDollSprite ragdoll = RAGDOLL_POOL.obtainPoolItem(pX,
					pY);
			ragdoll.CreateBody();
			this.ragdollsBuffer.add(ragdoll);

		}

	}

	/**
	 * Euclidean distance between two points, in the units of its inputs.
	 */
	private float getDistance(Vector2 src, Vector2 des) {
		return (float) Math.sqrt(((des.x - src.x) * (des.x - src.x))
				+ ((des.y - src.y) * (des.y - src.y)));
	}

	/**
	 * Pushes every body in the world away from (x, y). The impulse shrinks linearly with distance
	 * up to maxDistance metres, peaking at maxForce. With a force of 3 and a distance of 6, a body
	 * 2 m away gets strength 4/6 and impulse 2. In Box2D, impulses on static bodies have no
	 * effect.
	 */
	private void launchBomb(float x, float y, float maxForce, float maxDistance) {

		boolean doSuction = true;

		// iterate through all the bodies in the physics world
		Iterator<Body> allMyBodies = mPhysicsWorld.getBodies();
		// The loop visits every body, including the arrow and the walls.
		while (allMyBodies.hasNext()) {

			Body b = allMyBodies.next();

			// convert the given position and the body position to box2d
			// world positions
			Vector2 b2TouchPosition = new Vector2(x / PIXEL_TO_METER_RATIO_DEFAULT, y / PIXEL_TO_METER_RATIO_DEFAULT);
			// The blast point is converted from pixels to metres. Body positions are already in
			// metres.
			Vector2 b2BodyPosition = new Vector2(b.getPosition().x,
					b.getPosition().y);

			if (doSuction) {

				// calculate the distance between the body and the
				// given position
				float distance = getDistance(b2BodyPosition, b2TouchPosition);

				// check if the distance is more than maximum distance from
				// where the
				// force is applied
				if (distance > maxDistance) {

					// Far bodies are clamped to just inside the radius, so they still get a tiny
					// push instead of none or a reversed one. With a distance of 6, strength
					// becomes 0.01 / 6, about 0.0017.
					distance = (float) (maxDistance - 0.01);

				}

				// calculate the strength of the force using the distance
				float strength = (maxDistance - distance) / maxDistance;

				// calculate the actual force using the maximum force
				float force = strength * maxForce;

				// calculate the angle where the body has to be pushed
				float angle = (float) Math.atan2(b2TouchPosition.y
						- b2BodyPosition.y, b2TouchPosition.x
						- b2BodyPosition.x);

				// apply the force away from the given position
				b.applyLinearImpulse(
						new Vector2(force * (float) Math.cos(angle) / -1f,
								force * (float) Math.sin(angle) / -1f),
						b.getPosition());

			} else {

				// calculate the distance between the body and the
				// given position
				float distance = getDistance(b2BodyPosition, b2TouchPosition);

				// check if the distance is more than maximum distance from
				// where the
				// force is applied
				if (distance > maxDistance) {

					distance = (float) (maxDistance - 0.01);

				}

				// calculate the strength of the force using the distance
				float strength = (maxDistance - distance) / maxDistance;

				// calculate the actual force using the maximum force
				float force = strength * maxForce;

				// calculate the angle where the body has to be pushed
				// (reverse of the angle in the other branch)
				float angle = (float) Math.atan2(b2BodyPosition.y
						- b2TouchPosition.y, b2BodyPosition.x
						- b2TouchPosition.x);

				// apply the impulse
				b.applyLinearImpulse(
						new Vector2(force * (float) Math.cos(angle) / -1f,
								force * (float) Math.sin(angle)),
						b.getPosition());
			}
		}
	}

	/**
	 * Scatters six debris shells from pools 13 to 18 around (x, y). They form two columns 10 px
	 * apart and three rows at y + 15, y and y − 15. Each gets a dynamic circle body with
	 * OBJECT_BODY_FIXTURE_DEF and the shared "bodyobject" tag, and its own timer removes it after
	 * zombiebodylifecircle seconds.
	 */
	private void addExplodeObject(final float x, final float y) {
		float dx = 10f;
		float dy = 15f;
		final HashMap<String, String> userData = new HashMap<String, String>();
		userData.put("type", "bodyobject");
		// The first shell sits at the upper left: 5 px left of x and 15 px above y.
		final Shell face7 = BODY13_POOL.obtainPoolItem(x + (-0.5f * dx), y
				+ dy);
		final Body body7 = PhysicsFactory.createCircleBody(mPhysicsWorld,
				face7, BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body7.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face7,
				body7, true, true));
		// The timer unregisters the connector, destroys the body and recycles the shell. It does
		// this only if the connector is still registered, which keeps a shell from being returned
		// twice.
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(
				zombiebodylifecircle, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face7);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body7);
							BODY13_POOL.recyclePoolItem(face7);
							resourcesManager.engine
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));
		final Shell face8 = BODY14_POOL.obtainPoolItem(x + 0.5f * dx, y
				+ dy);
		final Body body8 = PhysicsFactory.createCircleBody(mPhysicsWorld,
				face8, BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body8.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face8,
				body8, true, true));
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(
				zombiebodylifecircle, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face8);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body8);
							BODY14_POOL.recyclePoolItem(face8);
							resourcesManager.engine
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));
		final Shell face9 = BODY15_POOL.obtainPoolItem(x + (-0.5f * dx), y);
		final Body body9 = PhysicsFactory.createCircleBody(mPhysicsWorld,
				face9, BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body9.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face9,
				body9, true, true));
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(
				zombiebodylifecircle, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face9);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body9);
							BODY15_POOL.recyclePoolItem(face9);
							resourcesManager.engine
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));
		final Shell face10 = BODY16_POOL
				.obtainPoolItem(x + 0.5f * dx, y);
		final Body body10 = PhysicsFactory.createCircleBody(mPhysicsWorld,
				face10, BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body10.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face10,
				body10, true, true));
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(
				zombiebodylifecircle, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face10);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body10);
							BODY16_POOL.recyclePoolItem(face10);
							resourcesManager.engine
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));
		final Shell face11 = BODY17_POOL
				.obtainPoolItem(x + (-0.5f * dx), y + (-dy));
		final Body body11 = PhysicsFactory.createCircleBody(mPhysicsWorld,
				face11, BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body11.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face11,
				body11, true, true));
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(
				zombiebodylifecircle, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face11);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body11);
							BODY17_POOL.recyclePoolItem(face11);
							resourcesManager.engine
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

		final Shell face12 = BODY18_POOL.obtainPoolItem(x + 0.5f * dx, y
				+ (-dy));
		final Body body12 = PhysicsFactory.createCircleBody(mPhysicsWorld,
				face12, BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body12.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face12,
				body12, true, true));
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(
				zombiebodylifecircle, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face12);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body12);
							BODY18_POOL.recyclePoolItem(face12);
							resourcesManager.engine
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

	}

	/**
	 * Same layout and lifetime as addExplodeObject, but with crate pieces from pools 7 to 12.
	 */
	private void addExplodeObject1(final float x, final float y) {
		float dx = 10f;
		float dy = 15f;
		final HashMap<String, String> userData = new HashMap<String, String>();
		userData.put("type", "bodyobject");
		final Shell face1 = BODY7_POOL.obtainPoolItem(x + (-0.5f * dx), y
				+ dy);
		final Body body1 = PhysicsFactory.createCircleBody(mPhysicsWorld,
				face1, BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body1.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1,
				body1, true, true));
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(
				zombiebodylifecircle, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face1);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body1);
							BODY7_POOL.recyclePoolItem(face1);
							resourcesManager.engine
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));
		final Shell face2 = BODY8_POOL.obtainPoolItem(x + 0.5f * dx, y
				+ dy);
		final Body body2 = PhysicsFactory.createCircleBody(mPhysicsWorld,
				face2, BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body2.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face2,
				body2, true, true));
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(
				zombiebodylifecircle, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face2);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body2);
							BODY8_POOL.recyclePoolItem(face2);
							resourcesManager.engine
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));
		final Shell face3 = BODY9_POOL.obtainPoolItem(x + (-0.5f * dx), y);
		final Body body3 = PhysicsFactory.createCircleBody(mPhysicsWorld,
				face3, BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body3.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face3,
				body3, true, true));
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(
				zombiebodylifecircle, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face3);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body3);
							BODY9_POOL.recyclePoolItem(face3);
							resourcesManager.engine
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));
		final Shell face4 = BODY10_POOL.obtainPoolItem(x + 0.5f * dx, y);
		final Body body4 = PhysicsFactory.createCircleBody(mPhysicsWorld,
				face4, BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body4.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face4,
				body4, true, true));
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(
				zombiebodylifecircle, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face4);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body4);
							BODY10_POOL.recyclePoolItem(face4);
							resourcesManager.engine
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

		final Shell face5 = BODY11_POOL
				.obtainPoolItem(x + (-0.5f * dx), y + (-dy));
		final Body body5 = PhysicsFactory.createCircleBody(mPhysicsWorld,
				face5, BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body5.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face5,
				body5, true, true));
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(
				zombiebodylifecircle, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face5);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body5);
							BODY11_POOL.recyclePoolItem(face5);
							resourcesManager.engine
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

		final Shell face6 = BODY12_POOL.obtainPoolItem(x + 0.5f * dx, y
				+ (-dy));
		final Body body6 = PhysicsFactory.createCircleBody(mPhysicsWorld,
				face6, BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body6.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face6,
				body6, true, true));
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(
				zombiebodylifecircle, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face6);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body6);
							BODY12_POOL.recyclePoolItem(face6);
							resourcesManager.engine
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

	}

	/**
	 * Plays the pooled blast animation at (x, y), shakes the camera for 0.5 s at intensity 15, and
	 * returns the sprite to the pool after 0.6 s.
	 */
	private void bombbang(final float x, final float y) {
		final AnimatedSprite bombbang = BOMBBANG_POOL
				.obtainPoolItem(x, y);
		// 100 ms per frame without looping. The 0.6 s recycle allows for about six frames.
		bombbang.animate(100, false);
		resourcesManager.camera.shake(0.5f, 15);
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.6f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						BOMBBANG_POOL.recyclePoolItem(bombbang);
						resourcesManager.engine
								.unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}
}
