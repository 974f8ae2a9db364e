/*
 * Drives the exit board held in the menu's ADboard. The back key slides it in and its No sprite
 * slides it out. Its first child then opens a store link, first with any intent allowed and then
 * with Robolectric checking that an activity resolves.
 */
package com.zombiecastle.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soltetia.scene.MainMenuScene;
import com.soltetia.tiledmap.ADboard;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 3: the back key slides the exit board in, No slides it out, a game icon opens its link where
 * an app takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuBackTest extends GameTestCase {

	@Test
	public void exitBoardSlidesAndOpensGames() {
		final MainMenuScene menu = launchToMenu();
		final ADboard board = get(menu, "mADboard");
		final Sprite exitBoard = get(ADboard.class, board, "menuBoardSprite");
		final float width = exitBoard.getWidth();
		// At rest the board's centre is half a width to the right of x 1000. When shown it is half
		// a width to the left, a shift of one full width.
		assertEquals(1000 + width / 2, exitBoard.getX(), 0.01f);

		pressBack();
		play(1.1f);
		assertEquals(1000 - width / 2, exitBoard.getX(), 0.01f);
		// The ADboard itself drops 550 below its rest y, which is 600 plus half its height.
		assertEquals(600 + board.getHeight() / 2 - 550, board.getY(), 0.01f);

		tap((Sprite) get(ADboard.class, board, "menuNoSprite"));
		play(1.1f);
		assertEquals(1000 + width / 2, exitBoard.getX(), 0.01f);
		assertEquals(600 + board.getHeight() / 2, board.getY(), 0.01f);

		pressBack();
		play(1.1f);
		tap(children(board).get(0));
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.gravity.bubbles", intent.getDataString());

		// With checkActivities(true), Robolectric refuses an intent that no activity resolves, and
		// the test then expects the tap to start nothing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap(children(board).get(0));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
