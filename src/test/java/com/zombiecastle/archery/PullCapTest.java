package com.zombiecastle.archery;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.physics.box2d.Body;
import com.soltetia.scene.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Up to level 6 a long pull is cut to 330 px; from level 7 on it speeds the arrow further. */
@RunWith(RobolectricTestRunner.class)
public class PullCapTest extends GameTestCase {

	@Test
	public void pullIsCappedOnEarlyLevels() {
		launchToMenu();
		// Speed is 0.15 per pixel of pull: capped at 330 px this gives 49.5, and the full 600 px
		// gives 90, each within 0.5.
		assertEquals(330 * 0.15f, speedOfLongPull(openLevel(1, 6)), 0.5f);
		assertEquals(600 * 0.15f, speedOfLongPull(openLevel(1, 7)), 0.5f);
	}

	private static float speedOfLongPull(GameScene game) {
		// Pulls 600 px straight right, starting at the bow.
		drag(game.mBow.getX(), game.mBow.getY(), game.mBow.getX() + 600, game.mBow.getY());
		return ((Body) game.mArrSprite.getUserData()).getLinearVelocity().len();
	}
}
