/*
 * Goes from the menu to the world select and checks the tile count and the locks. A locked tile
 * must keep the scene, while the first tile opens chapter 1's level select. Two back presses must
 * return to the menu, and the HUD's first child must also lead back. hasLock is shared with
 * LevelSelectTest.
 */
package com.zombiecastle.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltetia.base.GameData;
import com.soltetia.levelselect.LevelSelector;
import com.soltetia.manager.ResourcesManager;
import com.soltetia.scene.LevelSelectScene;
import com.soltetia.scene.MainMenuScene;
import com.soltetia.scene.WorldSelectScene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: Play opens the world select; open worlds lead on, locked ones do not; back returns. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends GameTestCase {

	@Test
	public void worldSelect() {
		MainMenuScene menu = launchToMenu();
		tap(menu.playbutton);
		assertTrue(scene() instanceof WorldSelectScene);
		ArrayList<Sprite> worlds = get(LevelSelector.class, get(WorldSelectScene.class, null, "worldSelector"), "mTiles");
		assertEquals(GameData.MAXWORLDS, worlds.size());
		assertFalse(hasLock(worlds.get(0)));
		// On fresh progress only the first world is open.
		assertTrue(hasLock(worlds.get(1)));

		tap(worlds.get(1));
		assertTrue(scene() instanceof WorldSelectScene);
		tap(worlds.get(0));
		assertTrue(scene() instanceof LevelSelectScene);
		// Chapters count from 1, so tile 0 selects chapter 1.
		assertEquals(1, GameData.getInstance().SelectedChapter);

		pressBack();
		assertTrue(scene() instanceof WorldSelectScene);
		pressBack();
		assertTrue(scene() instanceof MainMenuScene);

		menu = (MainMenuScene) scene();
		tap(menu.playbutton);
		// From the world select, the HUD's first child does what pressBack did.
		tap(ResourcesManager.getInstance().camera.getHUD().getFirstChild());
		assertTrue(scene() instanceof MainMenuScene);
	}

	static boolean hasLock(Sprite tile) {
		// A tile counts as locked when any child sprite draws the lock region, compared by
		// identity.
		for (Entity child : children(tile)) {
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == ResourcesManager.getInstance().mLevelSelectLockRegion) {
				return true;
			}
		}
		return false;
	}
}
