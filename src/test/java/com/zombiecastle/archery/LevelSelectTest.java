/*
 * Seeds saved progress, goes from the menu into world one's level tiles and checks each tile's
 * locks and stars against that progress. It then checks that a locked tile does nothing, that the
 * HUD's first child leads back, and that an open tile starts the game on its level. The count
 * helper tells glowing stars from dark ones by the texture region that a child sprite draws.
 */
package com.zombiecastle.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltetia.base.GameData;
import com.soltetia.levelselect.LevelSelector;
import com.soltetia.manager.ResourcesManager;
import com.soltetia.scene.GameScene;
import com.soltetia.scene.LevelSelectScene;
import com.soltetia.scene.WorldSelectScene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: a tile per level with locks and stars; locked levels ignore taps; open ones start. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest extends GameTestCase {

	@Test
	public void levelSelect() {
		// currentLevel 2 leaves levels 1 and 2 open and level 3 locked. rating1_1 of 2 should give
		// level 1 two glowing stars and one dark star, and unplayed level 2 three dark stars.
		prefs().edit().putInt("currentLevel", 2).putInt("rating1_1", 2).commit();
		tap(launchToMenu().playbutton);
		ArrayList<Sprite> worlds = get(LevelSelector.class, get(WorldSelectScene.class, null, "worldSelector"), "mTiles");
		tap(worlds.get(0));
		ArrayList<Sprite> levels = levelTiles();
		// The expected count is the integer quotient, one world's share of the levels.
		assertEquals(GameData.MAXLEVELS / GameData.MAXWORLDS, levels.size());
		final ITextureRegion glow = ResourcesManager.getInstance().mLevelSelectStarGlowRegion;
		final ITextureRegion dark = ResourcesManager.getInstance().mLevelSelectStarDarkRegion;
		assertEquals(2, count(levels.get(0), glow));
		assertEquals(1, count(levels.get(0), dark));
		assertEquals(0, count(levels.get(1), glow));
		assertEquals(3, count(levels.get(1), dark));
		assertFalse(PlayTest.hasLock(levels.get(1)));
		assertTrue(PlayTest.hasLock(levels.get(2)));

		// Index 2 is level 3, which is past currentLevel, so the tap must keep the level select
		// shown.
		tap(levels.get(2));
		assertTrue(scene() instanceof LevelSelectScene);

		tap(ResourcesManager.getInstance().camera.getHUD().getFirstChild());
		assertTrue(scene() instanceof WorldSelectScene);
		worlds = get(LevelSelector.class, get(WorldSelectScene.class, null, "worldSelector"), "mTiles");
		tap(worlds.get(0));
		tap(levelTiles().get(1));
		play(0.1f);
		assertTrue(scene() instanceof GameScene);
		// Tile index 1 gives SelectedLevel 2, because levels count from 1.
		assertEquals(2, GameData.getInstance().SelectedLevel);
	}

	private static ArrayList<Sprite> levelTiles() {
		return get(LevelSelector.class, get(LevelSelectScene.class, null, "levelSelector"), "mTiles");
	}

	private static int count(Sprite tile, ITextureRegion region) {
		int count = 0;
		for (Entity child : children(tile)) {
			// Regions are compared by identity, and children that are not Sprites never count.
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == region) {
				count++;
			}
		}
		return count;
	}
}
