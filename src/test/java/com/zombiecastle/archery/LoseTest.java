/*
 * Opens world 1 level 1 and spends all three arrows on a point the test expects to miss. It then
 * times the end board and checks the saved result.
 */
package com.zombiecastle.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltetia.base.GameData;
import com.soltetia.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: missing with the last arrow shows the board 5 s later, without Next on a locked level. */
@RunWith(RobolectricTestRunner.class)
public class LoseTest extends GameTestCase {

	@Test
	public void lastArrowMissing() {
		launchToMenu();
		final GameScene game = openLevel(1, 1);
		for (int arrow = 0; arrow < 3; arrow++) {
			shootAt(game, 400, 600);
			play(0.5f);
		}
		// Having no arrows left after three misses is what sends the level down the losing path.
		assertEquals(0, game.mArrs);
		final Sprite board = get(game, "boardMenu");
		// Four seconds on, the board is still hidden, and one more second brings it in, which
		// brackets the delay.
		play(4f);
		assertFalse(board.isVisible());
		play(1f);
		assertTrue(board.isVisible());
		assertTrue(game.isIgnoreUpdate());
		assertFalse(((Sprite) get(game, "nextMenu")).isVisible());
		assertEquals(1, game.mBads);
		assertEquals(0, GameData.sStats.getRating(1, 1));
	}
}
