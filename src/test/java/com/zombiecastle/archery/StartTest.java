/*
 * Launches the game and checks that the splash still shows at 1.8 s and that the menu, with music
 * playing, shows at 2.1 s. These two checks bracket the 2 s switch.
 */
package com.zombiecastle.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltetia.manager.SceneManager;
import com.soltetia.scene.MainMenuScene;
import com.soltetia.scene.SplashScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the splash shows, the main menu follows after 2 s, and the music plays. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTestCase {

	@Test
	public void splashThenMenuWithMusic() {
		launch();
		assertTrue(scene() instanceof SplashScene);
		play(1.8f);
		assertTrue(scene() instanceof SplashScene);
		play(0.3f);
		assertTrue(scene() instanceof MainMenuScene);
		// The scene manager's recorded type must agree with the scene actually shown.
		assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentSceneType());
		assertTrue(music().isPlaying());
	}
}
