/*
 * Builds the world-selection screen. createScene centers the camera, adds a background sprite and
 * puts a back button on a HUD. It then has a WorldSelector build tiles from resource regions and
 * show them. The back key and the HUD button both hide the HUD and ask SceneManager to load the
 * menu scene. Scene touches are consumed with no action, and this scene's own area-touch callback
 * declines every event.
 */
package com.soltetia.scene;

import com.soltetia.base.BaseScene;
import com.soltetia.base.GameData;
import com.soltetia.levelselect.WorldSelector;
import com.soltetia.manager.ResourcesManager;
import com.soltetia.manager.SceneManager;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class WorldSelectScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener
{
	private HUD mHud;
	private AnimatedSprite	mGB;
	
	private static WorldSelector worldSelector;
	
	/**
	 * Static, so every instance shares it; each createScene call replaces it with a new empty
	 * list.
	 */
	private static ArrayList<Sprite> mLevelLists;
	
	
	@Override
	public SceneManager.SceneType getSceneType()
	{
		   return null;
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea touchArea,
			float touchAreaLocalX, float touchAreaLocalY) {
		return false;
	}

	@Override
	public void onBackKeyPressed()
	{
		// This needs createScene to have run first, since mLevelLists is only assigned in
		// initPart; otherwise it throws NullPointerException.
		CleanList();
		// The camera keeps this HUD after the scene changes, so it is hidden before the menu
		// loads.
		mHud.setVisible(false);
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		return true;
	}

	@Override
	public void disposeScene()
	{
	}

	@Override
	public void createScene()
	{
		camera.setCenter(500.0f, 300.0f);
		
		createBackground();
	
		createHud();
		
		initPart();
		mLevelLists.clear();
		
		worldSelector = new WorldSelector(GameData.getInstance().getCurrentLevel(), 1000, 600, this, ResourcesManager.getInstance().engine);
		worldSelector.createTiles(ResourcesManager.getInstance().mWorld1boxRegion,ResourcesManager.getInstance().mLevelSelectLockRegion,
				ResourcesManager.getInstance().mLevelSelectStarGlowRegion,ResourcesManager.getInstance().mLevelSelectStarDarkRegion,
				ResourcesManager.getInstance().font);
		worldSelector.show();

		// Front-to-back traversal gives the topmost registered area the first chance at a touch.
		// Binding on action down keeps the later move and up events with the area that got the
		// down.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
		setTouchAreaBindingOnActionDownEnabled(true);
	}

    private void initPart()
    {
    	mLevelLists= new ArrayList<Sprite>();
    }
	
    private void CleanList()
    {
    	mLevelLists.clear();
    }
	
	private void createHud()
	{
		mHud = new HUD();
		
		final Sprite backbutton = new Sprite(0, 0, ResourcesManager.getInstance().mLevelSelectBackButtonRegion, vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// The button grows to 1.1 on press and restores on release before leaving. It
				// returns true for every event, so no area behind it sees the touch.
				if(pSceneTouchEvent.isActionDown())
					setScale(1.1f);
				
				if(pSceneTouchEvent.isActionUp())
				{
					setScale(1.0f);
					mHud.setVisible(false);
					SceneManager.getInstance().loadMenuScene(engine);
				}
				return true;
			}
		};
		// For a 100 by 60 button this gives (950, 30). With the centered anchor that the
		// background at (500, 300) implies, the button sits flush against the right and bottom
		// edges of the 1000 by 600 view.
		backbutton.setPosition(1000.0f-backbutton.getWidth()*0.5f, backbutton.getHeight()*0.5f);
		registerTouchArea(backbutton);
		mHud.attachChild(backbutton);
		
		camera.setHUD(mHud);
	}
	
    private void createBackground()
    {
		attachChild(new Sprite(500.0f, 300.0f, resourcesManager.menu_background_region, vbom));
    }

}
