/*
 * Builds level and world selectors without a running game and inspects their tiles by reflection.
 * Tile locks use global level numbers, where chapter c's level n is (c - 1) * 7 + n. Stars reflect
 * the saved rating, and a world opens once the furthest level passes the previous world's last
 * level.
 */
package com.soltetia.levelselect;

import static org.junit.Assert.assertEquals;

import com.soltetia.base.GameData;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Locks follow the global level numbers: a chapter's levels and worlds open as play goes on. */
@RunWith(RobolectricTestRunner.class)
public class SelectorTest {

	/**
	 * Regions without a texture only give sizes. count matches them by identity, so each tile
	 * image needs its own instance.
	 */
	private final TextureRegion box = new TextureRegion(null, 100, 100);
	private final TextureRegion lock = new TextureRegion(null, 40, 50);
	private final TextureRegion glow = new TextureRegion(null, 24, 24);
	private final TextureRegion dark = new TextureRegion(null, 24, 24);
	private final Engine engine = new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new Camera(0, 0, 1000, 600)));

	@Test
	public void locksOfTheSecondChapterAndWorld() {
		GameData.getInstance().init(RuntimeEnvironment.getApplication());
		GameData.getInstance().SelectedChapter = 2;
		// Rating 3 is a one-star win, so tile 1 shows one glowing star and two dark ones.
		GameData.sStats.saveLevel(1, 3, 0);

		// With the furthest level at 9, chapter 2's level 1 is global 8 and level 2 is global 9,
		// so both are open. Level 3 is global 10, above 9, so it is locked.
		final LevelSelector levels = new LevelSelector(9, 2, 1000, 600, new Scene(), engine);
		levels.createTiles(box, lock, glow, dark, new Font("font.ttf", 48));
		final ArrayList<Sprite> tiles = tiles(levels);
		assertEquals(1, count(tiles.get(0), glow));
		assertEquals(2, count(tiles.get(0), dark));
		assertEquals(0, count(tiles.get(1), lock));
		assertEquals(1, count(tiles.get(2), lock));

		// World 2 stays locked while the furthest level is at most 7, the last of world 1. Level 7
		// keeps it locked and level 8 opens it.
		assertEquals(1, count(tiles(worlds(7)).get(1), lock));
		assertEquals(0, count(tiles(worlds(8)).get(1), lock));
	}

	private WorldSelector worlds(int currentLevel) {
		final WorldSelector worlds = new WorldSelector(currentLevel, 1000, 600, new Scene(), engine);
		worlds.createTiles(box, lock, glow, dark, new Font("font.ttf", 48));
		return worlds;
	}

	/**
	 * Reads a private field of the given declaring class, so a superclass field needs that
	 * superclass. Any reflection failure fails the test.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T field(Class<?> type, Object target, String name) {
		try {
			final java.lang.reflect.Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static ArrayList<Sprite> tiles(LevelSelector selector) {
		return field(LevelSelector.class, selector, "mTiles");
	}

	/**
	 * Counts only Sprite children showing exactly this region, so the number's Text child is never
	 * counted.
	 */
	private static int count(Sprite tile, TextureRegion region) {
		int count = 0;
		for (Entity child : SelectorTest.<ArrayList<Entity>>field(Entity.class, tile, "mChildren")) {
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == region) {
				count++;
			}
		}
		return count;
	}
}
