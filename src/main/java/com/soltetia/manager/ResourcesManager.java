/*
 * Keeps one shared set of engine references plus image, font and physics-shape resources that
 * other code reads through public fields. prepareManager must run first, because every load method
 * reaches the texture and font managers through the stored activity. The menu and game graphics
 * loaders point the static asset base path at their folder and create 1024 by 1024 buildable
 * atlases. They add image files as plain or tiled regions, pack each atlas and then load it, so a
 * region becomes drawable only once its atlas is built and loaded. The menu and game unload
 * methods release textures while their region fields stay set.
 */
package com.soltetia.manager;

import android.content.Context;
import android.graphics.Color;

import com.zombiecastle.archery.GameActivity;
import com.zombiecastle.archery.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Only INSTANCE is handed out through getInstance, so every scene reads the same region, atlas and
 * font fields.
 */
public class ResourcesManager {

	/**
	 * Fixed camera size of 1000 by 600; as compile-time constants these are readable before
	 * prepareManager has stored any engine reference.
	 */
	public static final int CAMERA_HEIGHT = 600;
	public static final int CAMERA_WIDTH = 1000;

	/**
	 * Created eagerly when the class initialises, so getInstance never returns null and needs no
	 * locking.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	public Engine engine;
	/**
	 * Dereferenced by every load method for its texture, font or asset manager, so it must be set
	 * through prepareManager before any load call.
	 */
	public GameActivity activity;
	public ShakeCamera camera;
	public VertexBufferObjectManager vbom;
	public Context context;
	
	/**
	 * Set by loadSplashScreen and set back to null by unloadSplashScreen.
	 */
	public ITextureRegion splash_region;
	public ITextureRegion menu_background_region;
	public ITextureRegion mPlayButtonRegion;
	public ITiledTextureRegion soundMenuRegion;

	public ITextureRegion mLevelboxRegion;
	public ITextureRegion mLevelSelectBackButtonRegion;
	public ITextureRegion mWorld1boxRegion;
	
	public ITextureRegion mLevelSelectLockRegion;
	public ITextureRegion mLevelSelectStarDarkRegion;
	public ITextureRegion mLevelSelectStarGlowRegion;
	public ITextureRegion mLevelSelectBackgroundRegion;
	public ITextureRegion mBackgroundStarRegion;
	public ITiledTextureRegion GBRegion;
	public ITiledTextureRegion JSRegion;
	public ITextureRegion mLogoRegion;
	
	public ITextureRegion mBoardMenu;
    public ITextureRegion mExitMenu;
    public ITextureRegion mRestartMenu;
    public ITextureRegion mNextMenu;
    public ITextureRegion mStarDarkMenu;
    public ITextureRegion mStarGlowMenu;
    public ITextureRegion mParticleStarRegion;
    public ITextureRegion mHandRegion;
    
    public ITextureRegion mArrowRegion;
    public ITextureRegion mGoodIconRegion;
    public ITextureRegion mBowRegion;
    public ITiledTextureRegion mPlayerRegion;
    public ITiledTextureRegion mArmRegion;
    
    public ITextureRegion mBodyRegion;
    public ITextureRegion mHeadRegion;
    public ITextureRegion mArmLeftRegion;
    public ITextureRegion mArmRightRegion;
    public ITextureRegion mLegLeftRegion;
    public ITextureRegion mLegRightRegion;
    
    public ITextureRegion mArrRegion;
    public ITextureRegion mArrlaunchRegion;
    
    public ITextureRegion mParticleCrashRegion;
    public ITiledTextureRegion mZombie1Region;
    public ITextureRegion mCircleRegion;
    public ITextureRegion mRotateRegion;
    
    public ITextureRegion mMetalRRegion;
    public ITextureRegion mCircle2Region;
	public ITextureRegion mCircle3Region;
    
	public ITextureRegion mJianDRegion;
	public ITextureRegion mJian3Region;
	public ITextureRegion mJian5Region;
	public ITextureRegion mJian10Region;
	public ITextureRegion mDaojuRegion;
	public ITextureRegion mBox4Region;
	public ITextureRegion mBox8Region;
	public ITextureRegion mBoxRegion;
	public ITextureRegion mBoxMetalRegion;
	public ITextureRegion mBoxCanRegion;
	
	public ITextureRegion mBoxCan1Region;
	public ITextureRegion mBoxCan2Region;
	public ITextureRegion mBoxCan3Region;
	public ITextureRegion mBoxCan4Region;
	public ITextureRegion mBoxCan5Region;
	public ITextureRegion mBoxCan6Region;
	public ITiledTextureRegion mGoodguyRegion;
	
	public ITextureRegion mB1Region;
	public ITextureRegion mB2Region;
	public ITextureRegion mB3Region;
	public ITextureRegion mB4Region;
	public ITextureRegion mB5Region;
	public ITextureRegion mB6Region;

	public ITextureRegion m2Region;
	public ITextureRegion m3Region;
	public ITextureRegion m4Region;
	public ITextureRegion m5Region;
	public ITextureRegion m6Region;
	public ITextureRegion mBox1Region;
	public ITextureRegion mBox2Region;
	public ITextureRegion mBox3Region;
	public ITextureRegion mBox5Region;
	public ITextureRegion mBox6Region;
	public ITextureRegion mBox7Region;
	public ITextureRegion mBox9Region;
	public ITextureRegion mLockRegion;
	
	public ITextureRegion mWindLRegion;
	public ITextureRegion mWindRRegion;
	public ITextureRegion mWindDRegion;
	public ITextureRegion mWindURegion;
	public ITiledTextureRegion mBombBangRegion;
	public ITextureRegion mKeyRegion;
	public ITextureRegion mBombRegion;
	public ITextureRegion mChangeRegion;
	public ITextureRegion mLastRegion;
	public ITiledTextureRegion mGoalLockRegion;
	
	/**
	 * Replaced by a new library, opened from shape/shape.xml, on every loadGameResources call.
	 */
	public PhysicsEditorShapeLibrary physicsEditorShapeLibrary;

	/**
	 * Menu resources
	 */
	private BitmapTextureAtlas splashTextureAtlas;
	/**
	 * Holds the background, play button and sound regions; unloadMenuTextures and loadMenuTextures
	 * act on this atlas alone.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	/**
	 * Holds the level-select, star, tiled, world box and logo regions.
	 */
	private BuildableBitmapTextureAtlas menuOtherAtlas;
	
	/**
	 * Each loadGameResources call replaces these seven atlas objects with new ones;
	 * unloadGameTextures reaches only the ones currently stored.
	 */
	public BuildableBitmapTextureAtlas EnemyTextureAtlas;
	public BuildableBitmapTextureAtlas GameMenuTextureAtlas;
	public BuildableBitmapTextureAtlas GuyTextureAtlas;
	public BuildableBitmapTextureAtlas BowTextureAtlas;
	private BuildableBitmapTextureAtlas ZombieAtlas;
	private BuildableBitmapTextureAtlas DaojuAtlas;
	private BuildableBitmapTextureAtlas BoxAtlas;

	/**
	 * Created only by loadMenuFonts, so loadMenuResources must run before anything draws text with
	 * it.
	 */
	public Font font;
	
	
	/**
	 * Builds and loads both menu atlases, then creates and loads the stroked font; requires
	 * prepareManager to have stored the activity.
	 */
	public void loadMenuResources() {
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	/**
	 * Builds and loads the seven game atlases and opens the physics shape library; it creates no
	 * font of its own.
	 */
	public void loadGameResources() {
		loadNewGameGraphics();
		loadGameFonts();
	}

	private void loadMenuGraphics() {
		// The base path is static and shared by every factory call, so it is set here instead of
		// relying on whichever loader ran last; the file names below resolve under gfx/menu/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// Regions added to a buildable atlas are only queued as sources; their places in the
		// texture are fixed when build runs.
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, activity, "menu_background.png");
		mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, activity, "play.png");
		// menu_sound.png is cut into 2 columns and 1 row, so a 128 pixel wide image gives two 64
		// pixel frames.
		soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.menuTextureAtlas, activity, "menu_sound.png", 2, 1);
		
		
		menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLevelboxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuOtherAtlas, activity, "level_box.png");
		mLevelSelectBackButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuOtherAtlas, activity, "hud_back.png");
		mLevelSelectLockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuOtherAtlas, activity, "lock.png");
		mLevelSelectStarDarkRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuOtherAtlas, activity, "star_dark.png");
		mLevelSelectStarGlowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuOtherAtlas, activity, "star_glow.png");
		mBackgroundStarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuOtherAtlas, activity, "star_particle.png");
		// goodbig.png is cut into 8 equal frames in one row and js.png into 5; an 800 pixel wide
		// goodbig.png would give 100 pixel frames.
		GBRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.menuOtherAtlas, activity, "goodbig.png", 8, 1);
		JSRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.menuOtherAtlas, activity, "js.png", 5, 1);
		//world select
		mWorld1boxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuOtherAtlas, activity, "world01_box.png");
		
		mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
		
		
		try {
			// The Black Pawn arguments give no spacing at the atlas border, no spacing between
			// sources and 1 pixel of padding around each source. Build must come before load
			// because it places every queued image. If the images cannot fit in 1024 by 1024,
			// build throws and the catch below handles it.
			this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.menuTextureAtlas.load();
			
			// Inside the same try, so if the first build throws, menuOtherAtlas is neither built
			// nor loaded.
			this.menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.menuOtherAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// The exception is only logged; callers of loadMenuResources get no signal that an
			// atlas failed.
			Debug.e(e);
		}
	}

	private void loadMenuAudio() {
	}

	private void loadMenuFonts() {
		// Font files resolve under font/, so the file read below is font/font.ttf.
		FontFactory.setAssetBasePath("font/");
		// Separate 1024 by 1024 texture into which the font draws its glyphs.
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 48 and anti-aliased, with a white fill and a stroke of width 2 in black; the
		// colours are Android ARGB ints.
		font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 48, true, Color.WHITE, 2, Color.BLACK);
		font.load();
	}

	private void loadNewGameGraphics() {
		// Resets the shared base path to gfx/, which replaces the gfx/menu/ path left by the menu
		// loader.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Holds the numbered box regions, the key and the circle, despite its name.
		EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBox4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.EnemyTextureAtlas, activity, "box4.png");
		mBox8Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.EnemyTextureAtlas, activity, "box8.png");
		mBox1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.EnemyTextureAtlas, activity, "box1.png");
		mBox2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.EnemyTextureAtlas, activity, "box2.png");
		mBox5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.EnemyTextureAtlas, activity, "box5.png");
		mBox7Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.EnemyTextureAtlas, activity, "box7.png");
		mKeyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.EnemyTextureAtlas, activity, "key.png");
		mCircleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.EnemyTextureAtlas, activity, "circle.png");

		
		// Holds the end-of-level board, its exit, restart and next buttons, the large stars, the
		// star particle and the hand.
		GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GameMenuTextureAtlas, activity, "menuboard.png");
	    mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GameMenuTextureAtlas, activity, "menu_exit.png");
		mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GameMenuTextureAtlas, activity, "menu_reset.png");
	    mNextMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GameMenuTextureAtlas, activity, "menu_next.png");
		mStarDarkMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GameMenuTextureAtlas, activity, "large_star_dark.png");
	    mStarGlowMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GameMenuTextureAtlas, activity, "large_star_glow.png");
	    mParticleStarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GameMenuTextureAtlas, activity, "particle_star.png");//星星
	  	mHandRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GameMenuTextureAtlas, activity, "hand.png");

		// Receives the arrow and icon regions here and the crash particle further down.
		GuyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mArrowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GuyTextureAtlas, activity, "arrow.png");
	    mGoodIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GuyTextureAtlas, activity, "good.png");
		
	    
	    BowTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBowRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BowTextureAtlas, activity, "bow.png");
		mArrRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BowTextureAtlas, activity, "arr.png");
		mArrlaunchRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BowTextureAtlas, activity, "launch.png");
		mHeadRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BowTextureAtlas, activity, "mhead.png");
		mBodyRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BowTextureAtlas, activity, "mbody.png");
		// Both arm regions load marm.png as separate sources, so the image is packed twice and
		// each region points at its own copy.
		mArmLeftRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BowTextureAtlas, activity, "marm.png");
		mArmRightRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BowTextureAtlas, activity, "marm.png");
		mLegLeftRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BowTextureAtlas, activity, "mleg.png");
		// The right leg comes from leg2.png while the left comes from mleg.png.
		mLegRightRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BowTextureAtlas, activity, "leg2.png");
		// This region is added to GuyTextureAtlas, not the bow atlas it is listed with, so it is
		// packed and loaded with the arrow and icon regions.
		mParticleCrashRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GuyTextureAtlas, activity, "particleCrash.png");
		
		ZombieAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// mbadguy.png is cut into 5 frames in one row.
		mZombie1Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ZombieAtlas, activity, "mbadguy.png", 5, 1);
		
		DaojuAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Every region in DaojuAtlas is a single, untiled image.
		mDaojuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.DaojuAtlas, activity, "static_64x17.png");
		mRotateRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.DaojuAtlas, activity, "metal2.png");
		mMetalRRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.DaojuAtlas, activity, "metal.png");
		mJian3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.DaojuAtlas, activity, "jian3.png");
		mJian5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.DaojuAtlas, activity, "jian5.png");
		mJian10Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.DaojuAtlas, activity, "jian10.png");
		mBoxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.DaojuAtlas, activity, "box_wood_32.png");
		mBoxMetalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.DaojuAtlas, activity, "box_metal_32x32.png");
		
		BoxAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoxCanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BoxAtlas, activity, "boxcan.png");
		mBoxCan1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BoxAtlas, activity, "a1.png");
		mBoxCan2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BoxAtlas, activity, "a2.png");
		mBoxCan3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BoxAtlas, activity, "a3.png");
		mBoxCan4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BoxAtlas, activity, "a4.png");
		mBoxCan5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BoxAtlas, activity, "a5.png");
		mBoxCan6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BoxAtlas, activity, "a6.png");
		// mgoodguy.png is cut into 8 frames in one row, packed in the same atlas as the plain box
		// regions.
		mGoodguyRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BoxAtlas, activity, "mgoodguy.png", 8, 1);
		
		mB1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BoxAtlas, activity, "b1.png");
		mB2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BoxAtlas, activity, "b2.png");
		mB3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BoxAtlas, activity, "b3.png");
		mB4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BoxAtlas, activity, "b4.png");
		mB5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BoxAtlas, activity, "b5.png");
		mB6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BoxAtlas, activity, "b6.png");
		mBombRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BoxAtlas, activity, "bomb.png");
		// bombbang.png is split into 2 columns and 5 rows, 10 tiles in all; a 200 by 500 image
		// would give tiles of 100 by 100.
		mBombBangRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BoxAtlas, activity, "bombbang.png", 2, 5);
		

		
		try {
			// All seven builds run before any load, so one build failure skips every load below,
			// including those of atlases that were built without error.
			this.EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.GameMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.GuyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.BowTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.ZombieAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.DaojuAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.BoxAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			
			
			// Each load sends its packed atlas to the GPU; the order among the seven does not
			// matter once all are built.
			this.EnemyTextureAtlas.load();
			this.GameMenuTextureAtlas.load();
			this.GuyTextureAtlas.load();
			this.BowTextureAtlas.load();
			this.ZombieAtlas.load();
			this.DaojuAtlas.load();
			this.BoxAtlas.load();
		
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// Only logged, so loadGameResources returns normally even when its atlases were never
			// loaded.
			Debug.e(e);
		}
		
		
		// Outside the try, so the shape library is opened even when an atlas failed to build.
		physicsEditorShapeLibrary = new PhysicsEditorShapeLibrary();
		// The path is given in full and is not affected by the image base path set above.
		physicsEditorShapeLibrary.open(activity, "shape/shape.xml");
	}

	private void loadGameFonts() {
	}

	public void loadSplashScreen() {
		// Sets gfx/ itself because the splash can load before either of the other loaders has set
		// a path.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A plain atlas rather than a buildable one, so the region is placed by hand at 0,0 and
		// splash.png must fit in 256 by 256. It uses BILINEAR without premultiplied alpha, unlike
		// the other atlases.
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	public void unloadSplashScreen() {
		// Requires loadSplashScreen to have run, since splashTextureAtlas is null until then.
		splashTextureAtlas.unload();
		// Clearing the field drops the region that referred to the texture just unloaded.
		splash_region = null;
	}
	
	/**
	 * Unloads the seven game atlases. The region fields keep pointing into them, so
	 * loadGameResources must run again before these regions are drawn. Call only after that
	 * method has run once, since the atlas fields are null before it.
	 */
	public void unloadGameTextures() {
		EnemyTextureAtlas.unload();
		GameMenuTextureAtlas.unload();
		GuyTextureAtlas.unload();
		BowTextureAtlas.unload();
		ZombieAtlas.unload();
		DaojuAtlas.unload();
		BoxAtlas.unload();
		// Asks the JVM to collect garbage after the textures are released; the request is a hint
		// and may not run at once.
		System.gc();
	}
	
	/**
	 * Unloads menuTextureAtlas alone, so the menuOtherAtlas regions and the font stay loaded.
	 * Requires loadMenuResources to have run, since the field is null before it.
	 */
	public void unloadMenuTextures() {
		menuTextureAtlas.unload();
	}

	/**
	 * Reloads the atlas that loadMenuGraphics already built, so its regions become drawable again
	 * without rebuilding or new region objects.
	 */
	public void loadMenuTextures() {
		menuTextureAtlas.load();
	}
	
	/**
	 * Reference to the game engine and game activity
	 */
	public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, Context context, VertexBufferObjectManager vbom) {
		// Each field is written on the one shared instance, so a second call overwrites the
		// references every other caller reads.
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().context = context;
	}

	/**
	 * Generic function to get the Singleton Instance
	 */
	public static ResourcesManager getInstance() {
		return INSTANCE;
	}
}
