package com.zombiecastle.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltetia.base.GameData;
import com.soltetia.scene.GameScene;
import com.soltetia.tiledmap.RagDollSprite;
import com.soltetia.tiledmap.Zombie;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: killing every zombie wins three stars with two arrows left, saved and unlocking the next. */
@RunWith(RobolectricTestRunner.class)
public class WinTest extends GameTestCase {

	@Test
	public void killingEveryZombieWins() {
		launchToMenu();
		final GameScene game = openLevel(1, 1);
		final Zombie zombie = game.mZombies.get(0);
		final float[] target = center(zombie.getRecBox());
		shootAt(game, target[0], target[1]);
		play(1f);
		assertFalse(zombie.isVisible());
		assertEquals(0, game.mBads);
		assertEquals(1, game.mDeadZombie);
		assertEquals(1, GameTestCase.<ArrayList<RagDollSprite>>get(game, "ragdolls").size());

		final Sprite board = get(game, "boardMenu");
		play(3.5f);
		assertFalse(board.isVisible());
		play(1.5f);
		assertTrue(board.isVisible());
		assertEquals(500, board.getX(), 0.01f);
		play(1f);
		for (int star = 1; star <= 3; star++) {
			final Sprite glow = get(game, "star" + star);
			final Sprite slot = get(game, "blackstar" + star);
			assertEquals(slot.getX(), glow.getX(), 0.01f);
			assertEquals(slot.getY(), glow.getY(), 0.01f);
		}
		assertEquals(1, GameData.sStats.getRating(1, 1));
		assertEquals(2, GameData.getInstance().getCurrentLevel());

		GameData.getInstance().init(activity);
		assertEquals(1, GameData.sStats.getRating(1, 1));
		assertEquals(2, GameData.getInstance().getCurrentLevel());
	}
}
