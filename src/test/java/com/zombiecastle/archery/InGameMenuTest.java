/*
 * Walks the in-game board with the back key and taps. Back toggles the board and pauses or resumes
 * updates. Restart builds a new scene for the same level, and Next advances the selected level.
 * Next from the last level of chapter 1 goes to world select, and Exit returns to level select.
 */
package com.zombiecastle.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.soltetia.base.GameData;
import com.soltetia.scene.GameScene;
import com.soltetia.scene.LevelSelectScene;
import com.soltetia.scene.WorldSelectScene;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the back key shows and hides the in-game board; Exit, Restart and Next go on from it. */
@RunWith(RobolectricTestRunner.class)
public class InGameMenuTest extends GameTestCase {

	@Test
	public void inGameMenu() {
		// Written before launch, so the launched game already has progress at level 9 and Next
		// from level 6 and 7 can be taken.
		prefs().edit().putInt("currentLevel", 9).commit();
		launchToMenu();
		GameScene game = openLevel(1, 6);
		final Sprite board = get(game, "boardMenu");
		pressBack();
		assertTrue(board.isVisible());
		// While the board shows, the scene ignores updates, so play is paused.
		assertTrue(game.isIgnoreUpdate());
		pressBack();
		assertFalse(board.isVisible());
		assertFalse(game.isIgnoreUpdate());

		pressBack();
		tap((Sprite) get(game, "restartMenu"));
		play(0.1f);
		// Restart replaces the scene object rather than resetting it.
		assertNotSame(game, scene());
		game = (GameScene) scene();
		assertEquals(6, GameData.getInstance().SelectedLevel);

		pressBack();
		tap((Sprite) get(game, "nextMenu"));
		play(0.1f);
		game = (GameScene) scene();
		assertEquals(7, GameData.getInstance().SelectedLevel);

		// Level 7 is the last of chapter 1 (14 levels over 2 worlds), so Next leaves to world
		// select instead of loading a level.
		pressBack();
		tap((Sprite) get(game, "nextMenu"));
		assertTrue(scene() instanceof WorldSelectScene);

		game = openLevel(1, 1);
		pressBack();
		tap((Sprite) get(game, "exitMenu"));
		assertTrue(scene() instanceof LevelSelectScene);
	}
}
