/*
 * Drives a real game session to level 3 of chapter 1 and shoots its only good guy. The hit should
 * hide the good guy, drop the good count to 0 and add six Shell debris bodies to the physics
 * world. The board should stay hidden at once and appear after 2 more seconds.
 */
package com.zombiecastle.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltetia.scene.GameScene;
import com.soltetia.tiledmap.Shell;
import com.soltetia.tiledmap.Zombie;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: hitting a good guy blows it to debris, lowers the good count and shows the board 2 s on. */
@RunWith(RobolectricTestRunner.class)
public class GoodGuyTest extends GameTestCase {

	@Test
	public void hittingAGoodGuy() {
		launchToMenu();
		final GameScene game = openLevel(1, 3);
		assertEquals(1, game.mGoods);
		final Zombie goodGuy = game.mGoodguys.get(0);
		// Aims at the centre of the good guy's box in scene coordinates, which is the point
		// shootAt expects.
		final float[] target = center(goodGuy.getRecBox());
		shootAt(game, target[0], target[1]);
		// Gives the arrow 0.6 s of game time to fly and hit.
		play(0.6f);
		assertFalse(goodGuy.isVisible());
		assertEquals(0, game.mGoods);
		int debris = 0;
		for (PhysicsConnector connector : game.mPhysicsWorld.getPhysicsConnectorManager()) {
			if (connector.getShape() instanceof Shell) {
				debris++;
			}
		}
		// Debris is recognised as physics connectors whose shape is a Shell.
		assertEquals(6, debris);
		final Sprite board = get(game, "boardMenu");
		assertFalse(board.isVisible());
		// The board is shown only after a delay, so it is checked both before and after 2 more
		// seconds.
		play(2f);
		assertTrue(board.isVisible());
	}
}
