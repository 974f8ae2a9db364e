/*
 * Builds the level-selection screen and routes the player back to the world scene. createScene
 * runs in a fixed order: it centres the camera, adds the background sprite, the drifting star
 * particles and a HUD with a back button, then builds a LevelSelector. The LevelSelector gets the
 * current level and selected chapter from GameData, a 1000 by 600 area and the shared engine, and
 * gets its tile, lock, star and font resources from ResourcesManager. The back button and the
 * hardware back key both hide the HUD before asking SceneManager for the world scene.
 */
package com.soltetia.scene;

import com.soltetia.base.BaseScene;
import com.soltetia.base.GameData;
import com.soltetia.levelselect.LevelSelector;
import com.soltetia.manager.ResourcesManager;
import com.soltetia.manager.SceneManager;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class LevelSelectScene extends BaseScene implements IOnSceneTouchListener,IOnAreaTouchListener {
	
	private HUD mHud;
	/**
	 * Static, so one selector and one list are shared by every instance of this scene and replaced
	 * each time createScene runs.
	 */
	private static LevelSelector levelSelector;
	private static ArrayList<Sprite> mLevelLists;
	private SpriteParticleSystem particlesystemSnow;
	
	
	@Override
	public void createScene() {
		// 500,300 is the middle of the 1000 by 600 area handed to the LevelSelector below.
		camera.setCenter(500,300);	
		createBackground();
		createBackgroundStar();
		createHud();	
		
		// The list must exist before clear() is called on the next line, or that call would throw
		// a NullPointerException.
		initPart();
		mLevelLists.clear();
		
		levelSelector= new LevelSelector(
				GameData.getInstance().getCurrentLevel(),
				GameData.getInstance().SelectedChapter,1000, 600,this,
					ResourcesManager.getInstance().engine
				);
		// Tiles have to be created before show(), which displays them.
		levelSelector.createTiles(ResourcesManager.getInstance().mLevelboxRegion,
								  ResourcesManager.getInstance().mLevelSelectLockRegion,
								  ResourcesManager.getInstance().mLevelSelectStarGlowRegion,
								  ResourcesManager.getInstance().mLevelSelectStarDarkRegion,
								  ResourcesManager.getInstance().font);
		levelSelector.show();
		
		
		// Front-to-back traversal offers a touch to the topmost registered area first.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
		// With binding enabled, the move and up events that follow a down on an area go to that
		// same area even if the finger slides off it.
		setTouchAreaBindingOnActionDownEnabled(true);
		
	}
	
	@Override
	public void onBackKeyPressed() {
		
		// The HUD must be hidden here because it belongs to the camera and would otherwise stay on
		// screen over the world scene.
		CleanList();
		mHud.setVisible(false);
		SceneManager.getInstance().loadWorldScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	@Override
	public void disposeScene() {
		
	}

	

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
		// Returning true marks every scene-level touch as handled.
		return true;
	}
	
	private void initPart() {
		mLevelLists=new ArrayList<Sprite>();
		
	}
	private void CleanList() {
		mLevelLists.clear();
		
	}

	private void createHud() {
		mHud = new HUD();		

		// The button grows to 1.1 on press and resets to 1.0 on release; only the release hides
		// the HUD and loads the world scene.
		final Sprite backbutton = new Sprite(0, 0, ResourcesManager.getInstance().mLevelSelectBackButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);

					mHud.setVisible(false);

					SceneManager.getInstance().loadWorldScene(engine);

				}
				return true;
			}
		};

		// The sprite is placed by its centre, so each coordinate is offset by half its size: a
		// 100-wide button gets x = 950 and sits flush against x = 1000.
		backbutton.setPosition(1000 - backbutton.getWidth() * 0.5f,	backbutton.getHeight() * 0.5f);
		// The button is drawn on the HUD but registered with the scene, so the scene is what
		// delivers touches to it.
		registerTouchArea(backbutton);
		mHud.attachChild(backbutton);
		camera.setHUD(mHud);
	}
	
	private void createBackground() {
		final Sprite bg = new Sprite(500, 300, resourcesManager.menu_background_region,vbom);	
		attachChild(bg);		
		
	}
	
	private void createBackgroundStar(){
		// The emitter is centred at (0,300) and is 400 by 600, so particles appear anywhere in x
		// -200..200 and y 0..600.
		RectangleParticleEmitter rectemitter = new RectangleParticleEmitter(0, 300,400.0f, 600.0f);
		// Between 5 and 10 particles spawn per second, with at most 30 alive at once.
		particlesystemSnow = new SpriteParticleSystem(rectemitter, 5.0f, 10.0f, 30, ResourcesManager.getInstance().mBackgroundStarRegion, vbom);
		// Source-alpha with a ONE destination factor adds each star's colour onto whatever is
		// behind it.
		particlesystemSnow.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		particlesystemSnow.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 1));
		particlesystemSnow.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.2f, 0.8f));
		// The x speed is 25 to 100 and the y speed -5 to -10, so stars drift right and slightly
		// downward.
		particlesystemSnow.addParticleInitializer(new VelocityParticleInitializer<Sprite>(25, 100, -5, -10));
		particlesystemSnow.addParticleInitializer(new GravityParticleInitializer<Sprite>());
		particlesystemSnow.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particlesystemSnow.addParticleInitializer(new ScaleParticleInitializer<Sprite>(0.3f));
		// Each particle lives for a random 0 to 10 seconds.
		particlesystemSnow.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.0f, 10.0f));
		particlesystemSnow.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5.0f, 14.0f, -9.8f, -18.6f));
		// Over the first 8 seconds of its life a particle grows from 0.3 to 0.5 scale.
		particlesystemSnow.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 8.0f, 0.30f, 0.50f));
		attachChild(particlesystemSnow);
		
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning false leaves area touches unclaimed at scene level, so each sprite's own
		// onAreaTouched override handles them.
		return false;
	}

}
