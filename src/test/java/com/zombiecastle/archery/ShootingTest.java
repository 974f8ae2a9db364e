/*
 * Taps through both selectors into world 1 level 1. It then drags from away from the bow, drags
 * from the bow, and taps the bow. After each action it checks the arrows left and the arrow's
 * sprite and Box2D body.
 */
package com.zombiecastle.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.soltetia.levelselect.LevelSelector;
import com.soltetia.scene.GameScene;
import com.soltetia.scene.LevelSelectScene;
import com.soltetia.scene.WorldSelectScene;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 6: a drag from the bow fires an arrow that falls as it flies; one from elsewhere does not,
 * and a tap on the bow only drops one.
 */
@RunWith(RobolectricTestRunner.class)
public class ShootingTest extends GameTestCase {

	@Test
	public void dragFromTheBowFires() {
		tap(launchToMenu().playbutton);
		// The type witness is needed because get's result is indexed at once, which leaves no
		// target type to infer the list from.
		tap(GameTestCase.<ArrayList<Sprite>>get(LevelSelector.class, get(WorldSelectScene.class, null, "worldSelector"), "mTiles").get(0));
		tap(GameTestCase.<ArrayList<Sprite>>get(LevelSelector.class, get(LevelSelectScene.class, null, "levelSelector"), "mTiles").get(0));
		play(0.6f);
		final GameScene game = (GameScene) scene();
		assertEquals(3, game.mArrs);

		drag(game.mBow.getX() + 200, game.mBow.getY(), game.mBow.getX() + 500, game.mBow.getY() + 50);
		assertEquals(3, game.mArrs);
		assertFalse(game.mArrSprite.isVisible());

		// The pull is PULL times 0.8 across and 0.6 up, a 3-4-5 triangle, so its length is exactly
		// PULL: sqrt(0.64 + 0.36) = 1.
		drag(game.mBow.getX(), game.mBow.getY(), game.mBow.getX() + PULL * 0.8f, game.mBow.getY() + PULL * 0.6f);
		assertEquals(2, game.mArrs);
		assertTrue(game.mArrSprite.isVisible());
		final Body arrow = (Body) game.mArrSprite.getUserData();
		final float x = game.mArrSprite.getX();
		final float rising = arrow.getLinearVelocity().y;
		assertTrue(rising > 0);
		play(0.5f);
		assertTrue(game.mArrSprite.getX() > x + 300);
		// Half a second at 15.69 per second squared should take 15.69 × 0.5 ≈ 7.85 off the
		// vertical speed, within 0.3.
		assertEquals(rising - 15.69f * 0.5f, arrow.getLinearVelocity().y, 0.3f);

		tap(game.mBow.getX(), game.mBow.getY());
		assertEquals(1, game.mArrs);
		// The tap still spends an arrow, taking the count from 2 to 1, but it leaves the arrow's
		// body within 2 of standing still.
		assertEquals(0, ((Body) game.mArrSprite.getUserData()).getLinearVelocity().len(), 2f);
	}
}
