/*
 * Builds a hidden exit prompt and a grid of eighteen store-link tiles, and toggles both into and
 * out of view on a heads-up display. init loads every image into one texture atlas, parks a
 * full-screen backdrop and a confirm board off screen, and attaches the tiles as children of this
 * invisible rectangle in three rows of six. show is the single toggle: on one call it spreads the
 * backdrop, slides the confirm board in from the right and moves this rectangle to a lower y, and
 * the next call reverses each step. The static isexitmenushowed flag records which state is
 * current, and init must run before show because show uses the sprites that init creates.
 * Releasing a tile opens its store listing, releasing Yes ends the process, and releasing No calls
 * show again.
 */
package com.soltetia.tiledmap;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.soltetia.manager.ResourcesManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Holds the tiles as children, so moving this rectangle moves the whole grid at once; the
 * constructor makes its own fill transparent.
 */
public class ADboard extends Rectangle {
	
	/**
	 * Eighteen tile images. init packs each one into GamesTextureAtlas and uses it only to build
	 * the tile sprite with the same number.
	 */
	private ITextureRegion mGame1Region;
	private ITextureRegion mGame2Region;
	private ITextureRegion mGame3Region;
	private ITextureRegion mGame4Region;
	private ITextureRegion mGame5Region;
	private ITextureRegion mGame6Region;
	private ITextureRegion mGame7Region;
	private ITextureRegion mGame8Region;
	private ITextureRegion mGame9Region;
	private ITextureRegion mGame10Region;
	private ITextureRegion mGame11Region;
	private ITextureRegion mGame12Region;
	private ITextureRegion mGame13Region;
	private ITextureRegion mGame14Region;
	private ITextureRegion mGame15Region;
	private ITextureRegion mGame16Region;
	private ITextureRegion mGame17Region;
	private ITextureRegion mGame18Region;
	
	/**
	 * Images for the exit prompt: the No and Yes buttons, the board that carries them, and the
	 * backdrop behind it.
	 */
	private ITextureRegion mNoMenu;
	private ITextureRegion mYesMenu;
	private ITextureRegion mExitBoardMenu;
	private ITextureRegion mBKMenu;
	
	/**
	 * One 1024 by 1024 atlas shared by all 22 images; every image must fit in it for build to
	 * succeed.
	 */
	private BuildableBitmapTextureAtlas GamesTextureAtlas;
	
    /**
     * Exit prompt sprites. The backdrop and board are attached straight to the HUD rather than to
     * this rectangle, so they do not move with the tile grid. Yes and No are children of
     * menuBoardSprite and slide with it.
     */
    private Sprite menuYesSprite;
    private Sprite menuNoSprite;
    private Sprite menuBoardSprite;
    private Sprite menuBKSprite;
    /**
     * Public and static, so every ADboard shares one value. It is true from the opening branch of
     * show until the closing branch ends, and it decides which branch the next call takes.
     */
    public static boolean isexitmenushowed = false;
    
    /**
     * The HUD handed to init. The prompt sprites are attached to it, and every button and tile is
     * registered on it as a touch area.
     */
    private  HUD hud;
    
    /**
     * Shared by all tiles: each release overwrites it with a new view intent before starting it.
     */
    private Intent intent;
    /**
     * Kept from the constructor because init creates every sprite after construction and passes
     * this to each one.
     */
    private VertexBufferObjectManager mVertexBufferObjectManager;
    
    /**
     * Gap between neighbouring tiles, and the left margin before the first column.
     */
    private int PADDING = 25;
	
	/**
	 * The size given here matters: init places the three tile rows at multiples of the height, and
	 * showADBoard and hideADBoard compute their targets from that height too.
	 */
	public ADboard(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		// Alpha zero hides only the rectangle's own fill; the tile sprites attached later keep
		// their own alpha and still draw.
		this.setAlpha(0);
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}
	
	/**
	 * Must be called once, after the ResourcesManager activity is set and before show. A second
	 * call would load the images again and attach a second set of sprites and touch areas.
	 */
	public void init(HUD phud) {
		this.hud = phud;
		// The base path is static state in the factory, so it stays in force for any later
		// createFromAsset call elsewhere that does not set its own path. Every file name below is
		// resolved against it.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ads/");

		// Uses bilinear filtering with premultiplied alpha; every region below shares this atlas
		// and these options.
		GamesTextureAtlas = new BuildableBitmapTextureAtlas(ResourcesManager.getInstance().activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// On a buildable atlas, createFromAsset only adds each image as a source, and the region
		// gets its final place when build packs the atlas below. So all of these calls must come
		// before build.
		this.mGame1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game1.png");
		this.mGame2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game2.png");
		this.mGame3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game3.png");
		this.mGame4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game4.png");
		this.mGame5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game5.png");
		this.mGame6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game6.png");
		this.mGame7Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game7.png");
		this.mGame8Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game8.png");
		this.mGame9Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game9.png");
		this.mGame10Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game10.png");
		this.mGame11Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game11.png");
		this.mGame12Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game12.png");
		this.mGame13Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game13.png");
		this.mGame14Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game14.png");
		this.mGame15Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game15.png");
		this.mGame16Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game16.png");
		this.mGame17Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game17.png");
		this.mGame18Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "game18.png");
		// The four prompt images go into the same atlas as the tiles, so one build and one load
		// cover the whole class.
		this.mExitBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "menuboard.png");
		this.mYesMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "menuyes.png");
		this.mNoMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "menuno.png");
		this.mBKMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "menubk.png");
	
		// build packs all the added sources, and load then hands the atlas to the texture manager.
		// load must follow build, because the regions have no place in the atlas until packing is
		// done.
		try {
			this.GamesTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.GamesTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// On failure only the exception is logged. load is skipped because it comes after
			// build inside the try, and init still goes on to create sprites from these regions.
			Debug.e(e);
		}
		// The backdrop starts at (-1000, -1000), far off screen. The opening branch of show moves
		// it to the centre and stretches it, and the closing branch parks it here again.
		this.menuBKSprite = new Sprite(0, 0, this.mBKMenu, this.mVertexBufferObjectManager);
		this.menuBKSprite.setPosition(-1000,-1000);
        // Attached before the confirm board, so it draws beneath the board, which is added to the
        // HUD after it.
        this.hud.attachChild(this.menuBKSprite);
        
        this.menuBoardSprite = new Sprite(0, 0, this.mExitBoardMenu, this.mVertexBufferObjectManager);
        // x is the sprite's centre, so adding half the width puts its left edge at 1000, just past
        // the right side of the 1000-wide area that show assumes. A y of 300 is the middle of a
        // 600-high area, and show only ever changes x.
        this.menuBoardSprite.setPosition(1000 + this.menuBoardSprite.getWidth()*0.5f ,300);
        this.hud.attachChild(this.menuBoardSprite);
        
        
        // Yes button. Pressing enlarges it to 1.1 as feedback. Releasing restores the scale and
        // calls System.exit(0), which ends the whole process. Returning true marks every touch on
        // it as handled.
        this.menuYesSprite = new Sprite(0, 0, this.mYesMenu, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	System.exit(0);
	            }      
	            return true;
	        }
        };
        // Placed in menuBoardSprite's local coordinates, at its horizontal centre and 60 percent
        // of its height, so it rides along when the board slides.
        this.menuYesSprite.setPosition(this.menuBoardSprite.getWidth()*0.5f ,this.menuBoardSprite.getHeight()*0.6f);
        // Registering with the HUD is what lets it receive touches; attaching it to the board only
        // decides where it is drawn.
        this.hud.registerTouchArea(this.menuYesSprite);
        this.menuBoardSprite.attachChild(this.menuYesSprite);
        
        // No button. On release it calls show, which takes the closing branch while
        // isexitmenushowed is true, hiding the backdrop, the board and the tile grid together.
        this.menuNoSprite = new Sprite(0, 0, this.mNoMenu, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.show();
	            }      
	            return true;
	        }
        };
        // Same column as Yes, but lower, at 35 percent of the board's height.
        this.menuNoSprite.setPosition(this.menuBoardSprite.getWidth()*0.5f ,this.menuBoardSprite.getHeight()*0.35f);
        this.hud.registerTouchArea(this.menuNoSprite);
        this.menuBoardSprite.attachChild(this.menuNoSprite);
        
        
        // Every tile overrides onAreaTouched the same way: 1.1 scale on press, and on release it
        // restores the scale and asks the system to view one store listing. The tiles differ only
        // in the package id inside the URI and in where they are placed.
        Sprite mGame1 = new Sprite(0, 0, this.mGame1Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.gravity.bubbles"));
	            	// startActivity throws ActivityNotFoundException when no installed app handles
	            	// a market: URI; the tap then only logs it.
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        // x is the tile's centre, so PADDING plus half the width leaves a 25-unit margin before
        // its left edge. Row y values are multiples of this rectangle's height h in its local
        // coordinates: 2.6h for the top row, then 1.6h and 0.6h, one height apart. With h = 200
        // the row centres are 520, 320 and 120.
        mGame1.setPosition(this.PADDING + mGame1.getWidth()*0.5f ,this.getHeight()*2.6f);
        // Registered on the HUD for touch and attached to this rectangle for drawing, so it moves
        // whenever showADBoard or hideADBoard slides the rectangle.
        this.hud.registerTouchArea(mGame1);
        this.attachChild(mGame1);
	
        Sprite mGame2 = new Sprite(0, 0, this.mGame2Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	// A fresh Intent on each release, so nothing from an earlier tile's listing
	            	// carries over.
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.street.basketallgame"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        // Each next centre is the previous centre plus this tile's width plus PADDING. When every
        // tile has the same width w, the gap is exactly PADDING. With w = 120 the six centres are
        // 85, 230, 375, 520, 665 and 810, and the last right edge is at 870. Tiles of differing
        // widths would not line up evenly.
        mGame2.setPosition(mGame1.getX() + mGame2.getWidth() + this.PADDING ,this.getHeight()*2.6f);
        this.hud.registerTouchArea(mGame2);
        this.attachChild(mGame2);
        
        Sprite mGame3 = new Sprite(0, 0, this.mGame3Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.game.trafficgame"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        mGame3.setPosition(mGame2.getX() + mGame3.getWidth() + this.PADDING ,this.getHeight()*2.6f);
        this.hud.registerTouchArea(mGame3);
        this.attachChild(mGame3);
        
        Sprite mGame4 = new Sprite(0, 0, this.mGame4Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.mgoalkeeper.activity"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        mGame4.setPosition(mGame3.getX() + mGame4.getWidth() + this.PADDING ,this.getHeight()*2.6f);
        this.hud.registerTouchArea(mGame4);
        this.attachChild(mGame4);
        
        Sprite mGame5 = new Sprite(0, 0, this.mGame5Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.ajump.jumper"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        mGame5.setPosition(mGame4.getX() + mGame5.getWidth() + this.PADDING ,this.getHeight()*2.6f);
        this.hud.registerTouchArea(mGame5);
        this.attachChild(mGame5);
        
        Sprite mGame6 = new Sprite(0, 0, this.mGame6Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.vegetable.war"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        mGame6.setPosition(mGame5.getX() + mGame6.getWidth() + this.PADDING ,this.getHeight()*2.6f);
        this.hud.registerTouchArea(mGame6);
        this.attachChild(mGame6);
        
        Sprite mGame7 = new Sprite(0, 0, this.mGame7Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.fighter.activity"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        // The second row starts under the first column by copying mGame1's x, then steps right by
        // the same rule as the top row.
        mGame7.setPosition(mGame1.getX() ,this.getHeight()*1.6f);
        this.hud.registerTouchArea(mGame7);
        this.attachChild(mGame7);
        
        Sprite mGame8 = new Sprite(0, 0, this.mGame8Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.andy.rollingball"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        mGame8.setPosition(mGame7.getX() + mGame8.getWidth() + this.PADDING ,this.getHeight()*1.6f);
        this.hud.registerTouchArea(mGame8);
        this.attachChild(mGame8);
        
        Sprite mGame9 = new Sprite(0, 0, this.mGame9Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.eric.classicdrums"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        mGame9.setPosition(mGame8.getX() + mGame9.getWidth() + this.PADDING ,this.getHeight()*1.6f);
        this.hud.registerTouchArea(mGame9);
        this.attachChild(mGame9);
        
        Sprite mGame10 = new Sprite(0, 0, this.mGame10Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.copvsthief.activity"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        mGame10.setPosition(mGame9.getX() + mGame10.getWidth() + this.PADDING ,this.getHeight()*1.6f);
        this.hud.registerTouchArea(mGame10);
        this.attachChild(mGame10);
        
        Sprite mGame11 = new Sprite(0, 0, this.mGame11Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.zombie.worm"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        mGame11.setPosition(mGame10.getX() + mGame11.getWidth() + this.PADDING ,this.getHeight()*1.6f);
        this.hud.registerTouchArea(mGame11);
        this.attachChild(mGame11);
        
        Sprite mGame12 = new Sprite(0, 0, this.mGame12Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.crazy.duck.hunter"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        mGame12.setPosition(mGame11.getX() + mGame12.getWidth() + this.PADDING ,this.getHeight()*1.6f);
        this.hud.registerTouchArea(mGame12);
        this.attachChild(mGame12);
        
        Sprite mGame13 = new Sprite(0, 0, this.mGame13Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.soccerout.activity"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        // The third row, again aligned on mGame1's x, sits at 0.6 of the height.
        mGame13.setPosition(mGame1.getX() ,this.getHeight()*0.6f);
        this.hud.registerTouchArea(mGame13);
        this.attachChild(mGame13);
        
        Sprite mGame14 = new Sprite(0, 0, this.mGame14Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.knife.fatty"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        mGame14.setPosition(mGame13.getX() + mGame14.getWidth() + this.PADDING ,this.getHeight()*0.6f);
        this.hud.registerTouchArea(mGame14);
        this.attachChild(mGame14);
        
        Sprite mGame15 = new Sprite(0, 0, this.mGame15Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.pixel.dogquiz"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        mGame15.setPosition(mGame14.getX() + mGame15.getWidth() + this.PADDING ,this.getHeight()*0.6f);
        this.hud.registerTouchArea(mGame15);
        this.attachChild(mGame15);
        
        Sprite mGame16 = new Sprite(0, 0, this.mGame16Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.cgolddigger.activity"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        mGame16.setPosition(mGame15.getX() + mGame16.getWidth() + this.PADDING ,this.getHeight()*0.6f);
        this.hud.registerTouchArea(mGame16);
        this.attachChild(mGame16);
        
        Sprite mGame17 = new Sprite(0, 0, this.mGame17Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.legend.stone"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        mGame17.setPosition(mGame16.getX() + mGame17.getWidth() + this.PADDING ,this.getHeight()*0.6f);
        this.hud.registerTouchArea(mGame17);
        this.attachChild(mGame17);
        
        Sprite mGame18 = new Sprite(0, 0, this.mGame18Region, this.mVertexBufferObjectManager) {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	this.setScale(1.1f);
                }	            
	            if(pSceneTouchEvent.isActionUp()) {	   
	            	this.setScale(1f);
	            	ADboard.this.intent = new Intent(Intent.ACTION_VIEW);
	            	ADboard.this.intent.setData(Uri.parse("market://details?id=com.crazybird.activity"));
	            	try {
	            		ResourcesManager.getInstance().activity.startActivity(ADboard.this.intent);
	            	} catch (final ActivityNotFoundException e) {
	            		Debug.e(e);
	            	}
	            }      
	            return true;
	        }
        };
        // Last tile of the bottom row. When the widths match, the stepping rule puts it under
        // mGame6 and mGame12.
        mGame18.setPosition(mGame17.getX() + mGame18.getWidth() + this.PADDING ,this.getHeight()*0.6f);
        this.hud.registerTouchArea(mGame18);
        this.attachChild(mGame18);
        
	}
	
	/**
	 * Called only from the opening branch of show. With a height of 200 the target centre y is 600
	 * + 100 - 550 = 150.
	 */
	private void showADBoard() {
    	this.clearEntityModifiers();
    	// The board slides from wherever it is right now to 550 units below its parked y, just
    	// above the 600-high screen. Clearing modifiers first stops an older slide from running
    	// against this one, and the fixed end keeps a toggle in mid-slide from shifting it.
    	this.registerEntityModifier(new MoveModifier(1f, this.getX(), this.getY(), this.getX(),600 + this.getHeight()*0.5f - 550 , EaseStrongOut.getInstance()));
	}
	
	/**
	 * Called only from the closing branch of show. With a height of 200 it targets a centre y of
	 * 700.
	 */
	private void hideADBoard() {
		this.clearEntityModifiers();
    	// This mirrors showADBoard, back up to the parked y just above the screen.
    	this.registerEntityModifier(new MoveModifier(1f, this.getX(), this.getY(), this.getX(),600 + this.getHeight()*0.5f , EaseStrongOut.getInstance()));
	}
	
	
	/**
	 * Flips between two states on each call, using isexitmenushowed to choose the branch. The
	 * confirm board's slide starts from a fixed x in each branch, while this rectangle's slide
	 * starts from wherever it currently is.
	 */
	public void show() {
		if(!isexitmenushowed) {
			// Set first, so the next call, for example from the No button, takes the closing
			// branch.
			isexitmenushowed = true;
			// (500, 300) is the centre of the 1000 by 600 area this class assumes, and the scale
			// stretches the backdrop to cover that area. A 100 by 60 image, for example, gets a
			// scale of 10 on both axes.
			this.menuBKSprite.setPosition(500,300);
			this.menuBKSprite.setScale(1000/this.menuBKSprite.getWidth(), 600/this.menuBKSprite.getHeight());
			// Clearing stops an unfinished closing slide, so two move modifiers do not compete
			// over x.
			this.menuBoardSprite.clearEntityModifiers();
			// Slides from x = 1000 + w/2, with the left edge at the right side, to x = 1000 - w/2,
			// with the right edge flush against the right side, keeping y unchanged. With w = 400
			// that is 1200 to 800 over one second, using a strong ease-out.
			this.menuBoardSprite.registerEntityModifier(new MoveModifier(1f, 1000 + this.menuBoardSprite.getWidth()*0.5f, this.menuBoardSprite.getY(), 1000 - this.menuBoardSprite.getWidth()*0.5f,this.menuBoardSprite.getY(), EaseStrongOut.getInstance()));
			this.showADBoard();
		} else {
			// Undoes the stretch and returns the backdrop to the off-screen spot where init left
			// it.
			this.menuBKSprite.setScale(1);
			this.menuBKSprite.setPosition(-1000,-1000);
			this.menuBoardSprite.clearEntityModifiers();
			// The reverse of the opening slide: from flush with the right side back to just past
			// it, for example 800 to 1200 for a 400-wide board.
			this.menuBoardSprite.registerEntityModifier(new MoveModifier(1f, 1000 - this.menuBoardSprite.getWidth()*0.5f, this.menuBoardSprite.getY(), 1000 + this.menuBoardSprite.getWidth()*0.5f,this.menuBoardSprite.getY(), EaseStrongOut.getInstance()));
			this.hideADBoard();
			// Cleared only after the hiding slides are registered, so the next call takes the
			// opening branch.
			isexitmenushowed = false;
		}
	}

}
