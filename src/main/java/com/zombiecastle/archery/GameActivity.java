/*
 * Entry activity for a landscape game with a fixed orientation. AndEngine calls its hooks in
 * order: engine options build the ShakeCamera, the resources step hands the engine and camera to
 * ResourcesManager, the scene step shows the splash, and a one-shot 2 s timer then opens the menu.
 * It also routes the back key to the current scene, pauses and resumes music with the activity,
 * saves progress on message 1 and posts ad calls to the UI thread.
 */
package com.zombiecastle.archery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.soltetia.base.GameData;
import com.soltetia.manager.ResourcesManager;
import com.soltetia.manager.SFXManager;
import com.soltetia.manager.SceneManager;

import ads.AdService;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The start: a 1000x600 landscape game that shows the splash, then the menu 2 s later.
 */
public class GameActivity extends BaseGameActivity {

	/**
	 * Created in onCreateEngineOptions and passed to ResourcesManager, so every scene shares this
	 * one camera.
	 */
	private ShakeCamera camera;
	private final AdService adService = new AdService();

	/**
	 * Message 1, sent when a level is won, saves the progress.
	 */
	public Handler data = new Handler(Looper.getMainLooper()) {
		// Runs on the main looper, whichever thread sends the message.
		@Override
		public void handleMessage(Message msg) {
			// Messages with any other what value are ignored.
			if (msg.what == 1) {
				savePreferences();
			}
		}
	};

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, camera);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// Must come before any scene exists, because the BaseScene constructor reads these handles
		// from ResourcesManager.
		ResourcesManager.prepareManager(mEngine, this, camera, this, getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// Game time drives the timer, so the 2 s passes only while the engine updates.
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Unregistering inside the callback makes the timer fire once; otherwise it would
				// fire again every 2 s.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// Music follows the activity lifecycle: it resumes here and pauses in onPauseGame.
		SFXManager.resumeMusic();
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		SFXManager.pauseMusic();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			// Returning true consumes the key, so the activity does not finish and each scene
			// decides what back means.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void savePreferences() {
		GameData.getInstance().save();
	}

	public void showBannerAds() {
		// Each ad call is posted to the UI thread, where Android views must be touched. These
		// methods can therefore be called from the engine's thread, and they return before the ad
		// call runs.
		runOnUiThread(new Runnable() {
			public void run() {
				adService.showBanner();
			}
		});
	}

	public void hideBannerAds() {
		runOnUiThread(new Runnable() {
			public void run() {
				adService.hideBanner();
			}
		});
	}

	public void loadInterstitialAds() {
		runOnUiThread(new Runnable() {
			public void run() {
				adService.loadInterstitial();
			}
		});
	}

	public void showInterstitialAds() {
		runOnUiThread(new Runnable() {
			public void run() {
				adService.showInterstitial();
			}
		});
	}
}
