/*
 * Plays several levels and checks what each special object does on a hit. Pick-ups add 3, 5 or 10
 * arrows once. A crate vanishes and takes its body and the arrow's body out of the world. A bomb
 * kills both bad zombies. A hit block is moved off-world. A moving platform travels sideways at a
 * fixed height with its body in step. Adding a map object of type zombie2 registers a new zombie.
 */
package com.zombiecastle.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.soltetia.scene.GameScene;
import com.soltetia.tiledmap.BlockSprite;
import com.soltetia.tiledmap.ChangeSprite;
import com.soltetia.tiledmap.Entities;
import com.soltetia.tiledmap.LinkedSprite;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 10: pick-ups, crates, bombs, removable blocks and moving platforms do what they promise;
 * a zombie2 map object is a zombie.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelObjectsTest extends GameTestCase {

	@Test
	public void levelObjects() {
		launchToMenu();

		// Each pick-up kind is tested on a level that holds one, named by the list field that
		// keeps it.
		pickUp(openLevel(1, 2), "mJian3s", 3);
		pickUp(openLevel(2, 2), "mJian5s", 5);
		pickUp(openLevel(2, 5), "mJian10s", 10);

		GameScene game = openLevel(1, 5);
		final int zombies = game.mZombies.size();
		// Builds a zombie2 object directly, as map loading would, and expects it in the zombie
		// list.
		Entities.addEntity(activity, game, 300, 300, 40, 60, "zombie2", 1000f, 600f, new HashMap<String, String>());
		assertEquals(zombies + 1, game.mZombies.size());

		final ChangeSprite crate = game.mBoxesC.get(0);
		shootAt(game, crate.getX(), crate.getY());
		play(0.5f);
		assertFalse(crate.isVisible());
		// Both the crate's body and the arrow's body must be gone, so the arrow stops there.
		assertNull(game.mPhysicsWorld.getPhysicsConnectorManager().findBodyByShape(crate));
		assertNull(game.mPhysicsWorld.getPhysicsConnectorManager().findBodyByShape(game.mArrSprite));

		game = openLevel(1, 6);
		final ChangeSprite bomb = game.mBombs.get(0);
		shootAt(game, bomb.getX(), bomb.getY());
		play(0.5f);
		assertFalse(bomb.isVisible());
		assertEquals(0, game.mBads);
		// One bomb hit kills both zombies of level 6: no bad ones remain and two are counted dead.
		assertEquals(2, game.mDeadZombie);

		game = openLevel(2, 4);
		final BlockSprite block = game.mBlocks.get(0);
		final Body blockBody = game.mPhysicsWorld.getPhysicsConnectorManager().findBodyByShape(block);
		// Aims 30 px off the block's y so that the arrow meets the block itself.
		shootAt(game, block.getX(), block.getY() + 30);
		play(0.5f);
		assertFalse(block.isVisible());
		// A hit block's body is parked at x = -300 px; at 32 px per metre that is -9.375 m.
		assertEquals(-300f / 32, blockBody.getPosition().x, 0.01f);

		game = openLevel(1, 7);
		LinkedSprite platform = null;
		// Takes the last LinkedSprite among the connectors as the platform; level 7 is expected to
		// hold one.
		for (PhysicsConnector connector : game.mPhysicsWorld.getPhysicsConnectorManager()) {
			if (connector.getShape() instanceof LinkedSprite) {
				platform = (LinkedSprite) connector.getShape();
			}
		}
		final float x = platform.getX();
		play(1f);
		assertTrue(platform.getX() > x + 50);
		// After 1 s the platform has moved more than 50 px in x while its y stays at 500.
		assertEquals(500, platform.getY(), 0.5f);
		final Body platformBody = game.mPhysicsWorld.getPhysicsConnectorManager().findBodyByShape(platform);
		// The body must track the sprite: the sprite x divided by 32 equals the body x within 0.05
		// m.
		assertEquals(platform.getX() / 32, platformBody.getPosition().x, 0.05f);
		play(1.5f);
		assertTrue(platform.getX() < 600);
		// After 1.5 s more the platform is left of 600 and not back at its start, so it keeps
		// moving.
		assertNotEquals(x, platform.getX(), 0.5f);
	}

	/** Shoots through the pick-up; its arrows are added once, however long the level goes on. */
	private static void pickUp(GameScene game, String pickUps, int arrows) {
		// The field is read by name on the scene's class, so the name must match a GameScene
		// field.
		final ChangeSprite pickUp = GameTestCase.<ArrayList<ChangeSprite>>get(game, pickUps).get(0);
		final int before = game.mArrs;
		shootAt(game, pickUp.getX(), pickUp.getY());
		play(0.5f);
		assertFalse(pickUp.isVisible());
		// The shot costs one arrow and the pick-up adds its count. For example, 5 arrows before a
		// 3-arrow pick-up gives 5 - 1 + 3 = 7.
		assertEquals(before - 1 + arrows, game.mArrs);
		play(1f);
		// One more second must not change the count, which shows the pick-up pays out only once.
		assertEquals(before - 1 + arrows, game.mArrs);
	}
}
