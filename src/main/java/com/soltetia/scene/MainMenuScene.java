/*
 * Builds the title menu: a background sprite with a sound toggle, five looping JS animations, a GB
 * animation, a pulsing play button and a logo. All of these are attached to the background sprite.
 * createScene first shows banner ads and initialises GameData from the Android context, because
 * the sound toggle's starting state is read from GameData. The play button plays a click, asks
 * SceneManager for the world scene and loads interstitial ads. A HUD holds an ADboard, and the
 * back key asks that board to show itself. disposeScene detaches and clears everything it added.
 */
package com.soltetia.scene;

import com.soltetia.base.BaseScene;
import com.soltetia.base.GameData;
import com.soltetia.manager.ResourcesManager;
import com.soltetia.manager.SFXManager;
import com.soltetia.manager.SceneManager;
import com.soltetia.tiledmap.ADboard;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener{
	public Sprite playbutton,logo;
	public AnimatedSprite soundMenu;
	public AnimatedSprite JS,JS2,JS1,JS3,JS4;
	public AnimatedSprite GB;
	private Random random;
	private HUD hud;
	private ADboard mADboard;


	@Override
	public void createScene() {		
		ResourcesManager.getInstance().activity.showBannerAds();
		random = new Random();
		GameData.getInstance().init(ResourcesManager.getInstance().context);
	
		createBackground();
	
		// Frame 0 means sound on and frame 1 means muted; each release flips the frame and mutes
		// or unmutes both sound effects and music together.
		soundMenu  = new AnimatedSprite(0,0, ResourcesManager.getInstance().soundMenuRegion, vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					
					if(this.getCurrentTileIndex()==0){
						this.setCurrentTileIndex(1);
						SFXManager.pauseMusic();
						SFXManager.setSoundMuted(true);
						SFXManager.setMusicMuted(true);	
					}
					else{
						this.setCurrentTileIndex(0);
						SFXManager.setSoundMuted(false);
						SFXManager.setMusicMuted(false);
						SFXManager.playMusic();
					}
				}
				return true;
			}
		};
		
		soundMenu.setPosition(soundMenu.getWidth()*0.5f, soundMenu.getHeight()*0.5f);
		registerTouchArea(soundMenu);
		// getLastChild() is the background sprite just attached by createBackground, so the toggle
		// and every sprite after it become children of the background.
		getLastChild().attachChild(soundMenu);
		// The starting frame follows the saved music switch; when it is off, music is only paused
		// here and the mute flags are not set.
		if(!GameData.getInstance().getmMusicSwitch()){
			soundMenu.setCurrentTileIndex(1);
			SFXManager.pauseMusic();
		}
		else
			soundMenu.setCurrentTileIndex(0);
		
		JS  = new AnimatedSprite(610,120, ResourcesManager.getInstance().JSRegion, vbom);
		// Each frame lasts 200 to 219 ms, chosen at random per sprite, so the five copies fall out
		// of step with one another.
		JS.animate(200+random.nextInt(20),true);
		getLastChild().attachChild(JS);
		
		JS1  = new AnimatedSprite(710,54.000004f, ResourcesManager.getInstance().JSRegion, vbom);
		JS1.animate(200+random.nextInt(20),true);
		getLastChild().attachChild(JS1);
		
		JS2  = new AnimatedSprite(650,150, ResourcesManager.getInstance().JSRegion, vbom);
		JS2.animate(200+random.nextInt(20),true);
		getLastChild().attachChild(JS2);
		
		JS3  = new AnimatedSprite(750,102, ResourcesManager.getInstance().JSRegion, vbom);
		JS3.animate(200+random.nextInt(20),true);
		getLastChild().attachChild(JS3);
		
		JS4  = new AnimatedSprite(820,54.000004f, ResourcesManager.getInstance().JSRegion, vbom);
		JS4.animate(200+random.nextInt(20),true);
		getLastChild().attachChild(JS4);
		
		
		GB  = new AnimatedSprite(250,90,ResourcesManager.getInstance().GBRegion, vbom);
		GB.animate(200,true);
		getLastChild().attachChild(GB);
		
		playbutton  = new Sprite(500,240,ResourcesManager.getInstance().mPlayButtonRegion, vbom){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The action fires on release only; the click plays before the scene change is
				// requested.
				if(pSceneTouchEvent.isActionUp()){
					SFXManager.playClick(1f, 1f);
					SceneManager.getInstance().loadWorldScene(engine);
					ResourcesManager.getInstance().activity.loadInterstitialAds();
				}
				return true;
			}
		};
		
		// A loop count of -1 repeats forever; each 2-second cycle scales up to 1.02 over one
		// second, then back to 1.0.
		IEntityModifier entityModifier = new LoopEntityModifier(null, -1, null, 
				new SequenceEntityModifier(
							new ScaleModifier(1,1.0f,1.02f),
							new ScaleModifier(1,1.02f,1.0f)
						));
		playbutton.registerEntityModifier(entityModifier);
		playbutton.setZIndex(9);
		registerTouchArea(playbutton);
		getLastChild().attachChild(playbutton);
		
	
		logo = new Sprite(500,420, ResourcesManager.getInstance().mLogoRegion, vbom);
		logo.setZIndex(9);
		registerTouchArea(logo);
		getLastChild().attachChild(logo);	
		createHUD();
	
		
	}
	
	private void createHUD(){
		hud = new HUD();
		mADboard= new ADboard(0,0,1000,128,vbom);
		// The board is 128 high, so its centre at y = 664 puts its lower edge exactly on y = 600.
		mADboard.setPosition(500,600+(mADboard.getHeight()*0.5f));
		mADboard.init(hud);
		hud.attachChild(mADboard);
		// The HUD is attached to the shared camera, so it stays in place until another scene
		// replaces or hides it.
		ResourcesManager.getInstance().camera.setHUD(hud);
		
		
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	@Override
	public void onBackKeyPressed() {
		mADboard.show();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		// Children are detached and modifiers, handlers and touch areas cleared before dispose(),
		// so nothing on this scene keeps a reference to the sprites it created.
		detachChildren();
		clearEntityModifiers();
		clearUpdateHandlers();
		clearTouchAreas();	
		dispose();		
		// System.gc() only asks the VM to collect; it does not force a collection.
		System.gc();
		
	}
	
	private void createBackground() {
		final Sprite bg = new Sprite(500, 300, resourcesManager.menu_background_region,vbom);	
		attachChild(bg);		
		
	}

}
