package com.zombiecastle.archery;

import static org.junit.Assert.assertEquals;

import com.soltetia.base.GameData;
import com.soltetia.scene.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A win rates one star with no arrow left and two with one; replaying a level opens nothing new,
 * winning the furthest level opens the next.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingTest extends GameTestCase {

	@Test
	public void ratingsAndUnlocking() {
		// Levels 1 to 3 are open, so level 3 is the furthest.
		prefs().edit().putInt("currentLevel", 3).commit();
		launchToMenu();
		// The stored rating is 3 minus the arrows left: 1 left gives 2, 0 gives 3, and 2 gives 1.
		win(openLevel(1, 1), 1);
		assertEquals(2, GameData.sStats.getRating(1, 1));
		win(openLevel(1, 2), 0);
		assertEquals(3, GameData.sStats.getRating(1, 2));
		// Replaying a level below the furthest leaves currentLevel at 3.
		assertEquals(3, GameData.getInstance().getCurrentLevel());
		win(openLevel(1, 3), 2);
		assertEquals(1, GameData.sStats.getRating(1, 3));
		assertEquals(4, GameData.getInstance().getCurrentLevel());
	}

	private static void win(GameScene game, int arrowsLeft) {
		// Sets the arrows left directly; the 1 s that follows lets the win be saved.
		game.mArrs = arrowsLeft;
		game.roundWon();
		play(1f);
	}
}
