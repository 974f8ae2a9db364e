/*
 * Shoots the one zombie of world 1 level 1 at the centre of its box and follows the result. It
 * checks the rag doll the zombie becomes, the doll's removal from physics, the board and stars
 * coming in, and the rating and unlock kept by GameData. Those last values are checked again after
 * a fresh init.
 */
package com.zombiecastle.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Joint;
import com.soltetia.base.GameData;
import com.soltetia.scene.GameScene;
import com.soltetia.tiledmap.RagDollSprite;
import com.soltetia.tiledmap.Zombie;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.jbox2d.dynamics.joints.RevoluteJoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 7: killing every zombie wins three stars with two arrows left, saved and unlocking the next;
 * the zombie falls as a rag doll that holds together and is taken apart whole.
 */
@RunWith(RobolectricTestRunner.class)
public class WinTest extends GameTestCase {

	@Test
	public void killingEveryZombieWins() {
		launchToMenu();
		final GameScene game = openLevel(1, 1);
		final Zombie zombie = game.mZombies.get(0);
		final float[] target = center(zombie.getRecBox());
		shootAt(game, target[0], target[1]);
		final ArrayList<RagDollSprite> ragdolls = get(game, "ragdolls");
		// Runs up to 120 steps of 1/120 s, one second at most. It stops as soon as the first rag
		// doll exists, so the legs are measured as the doll is built.
		for (int frame = 0; frame < 120 && ragdolls.isEmpty(); frame++) {
			play(1 / 120f);
		}
		final RagDollSprite doll = ragdolls.get(0);
		final Sprite leftLeg = get(RagDollSprite.class, doll, "mLegSprite");
		final Sprite rightLeg = get(RagDollSprite.class, doll, "mLegRSprite");
		// The legs must sit an equal distance either side of the doll's x, within 1 px.
		assertEquals(doll.getX() - leftLeg.getX(), rightLeg.getX() - doll.getX(), 1f);
		play(1f);
		final RevoluteJoint arm = (RevoluteJoint) GameTestCase.<Joint>get(RagDollSprite.class, doll, "mJointArmBody").getJBox2DJoint();
		// After a second of falling, the arm angle must stay within its limits, with 0.1 rad of
		// slack.
		assertTrue(arm.getJointAngle() >= arm.getLowerLimit() - 0.1f && arm.getJointAngle() <= arm.getUpperLimit() + 0.1f);
		assertFalse(zombie.isVisible());
		assertEquals(0, game.mBads);
		assertEquals(1, game.mDeadZombie);
		assertEquals(1, ragdolls.size());

		final Sprite board = get(game, "boardMenu");
		// Times count from when the doll appeared. At 1 + 3.5 = 4.5 s the board is still hidden
		// and the right arm has lost its physics connector. At 6 s the board is shown at x 500.
		play(3.5f);
		assertFalse(board.isVisible());
		assertNull(game.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(GameTestCase.<Sprite>get(RagDollSprite.class, doll, "mArmRSprite")));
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
		// With two arrows left the saved rating is 1, the same value RatingTest expects for two
		// arrows left.
		assertEquals(1, GameData.sStats.getRating(1, 1));
		assertEquals(2, GameData.getInstance().getCurrentLevel());

		// Equal values after a fresh init show that the rating and the unlock survive a reload.
		GameData.getInstance().init(activity);
		assertEquals(1, GameData.sStats.getRating(1, 1));
		assertEquals(2, GameData.getInstance().getCurrentLevel());
	}
}
