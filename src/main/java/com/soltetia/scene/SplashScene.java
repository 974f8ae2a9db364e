package com.soltetia.scene;

import com.soltetia.base.BaseScene;
import com.soltetia.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * Shows the splash image at the centre of the screen until the menu replaces it.
 */
public class SplashScene extends BaseScene {

	private Sprite splash;

	@Override
	public void createScene() {
		// (500, 300) is the middle of the 1000x600 camera, and the sprite is placed by its centre.
		splash = new Sprite(500, 300, resourcesManager.splash_region, vbom);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// The splash textures are unloaded first, then the sprite and the scene are detached and
		// disposed.
		resourcesManager.unloadSplashScreen();
		splash.detachSelf();
		splash.dispose();
		this.detachSelf();
		this.dispose();
	}
}
