// Stand-in for AndEngine's IGameInterface: the steps by which an activity creates its game.
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * Unlike AndEngine's IGameInterface, this stub declares no onReloadResources, onGameCreated or
 * onGameDestroyed steps.
 */
public interface IGameInterface {

	public EngineOptions onCreateEngineOptions();

	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback);

	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback);

	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback);

	public void onResumeGame();

	public void onPauseGame();

	public static interface OnCreateResourcesCallback {
		public void onCreateResourcesFinished();
	}

	public static interface OnCreateSceneCallback {
		public void onCreateSceneFinished(final Scene pScene);
	}

	public static interface OnPopulateSceneCallback {
		public void onPopulateSceneFinished();
	}
}
