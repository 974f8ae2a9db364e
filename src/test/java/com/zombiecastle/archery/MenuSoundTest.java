/*
 * Taps the menu's sound switch twice. After each tap it checks the tile, both SFXManager mute
 * flags, whether the music plays, and the two saved preference keys.
 */
package com.zombiecastle.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltetia.manager.SFXManager;
import com.soltetia.scene.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the menu's sound switch mutes sound and music, a second tap undoes it, both saved. */
@RunWith(RobolectricTestRunner.class)
public class MenuSoundTest extends GameTestCase {

	@Test
	public void switchMutesAndUnmutes() {
		final MainMenuScene menu = launchToMenu();
		tap(menu.soundMenu);
		// Tile 1 is the switch's muted look and tile 0 its unmuted look.
		assertEquals(1, menu.soundMenu.getCurrentTileIndex());
		assertTrue(SFXManager.isSoundMuted());
		assertTrue(SFXManager.isMusicMuted());
		assertFalse(music().isPlaying());
		// Each default is the opposite of the expected value, so a key that was never written
		// fails the check.
		assertFalse(prefs().getBoolean("sound", true));
		assertFalse(prefs().getBoolean("music", true));

		tap(menu.soundMenu);
		assertEquals(0, menu.soundMenu.getCurrentTileIndex());
		assertFalse(SFXManager.isSoundMuted());
		assertFalse(SFXManager.isMusicMuted());
		assertTrue(music().isPlaying());
		assertTrue(prefs().getBoolean("sound", false));
		assertTrue(prefs().getBoolean("music", false));
	}
}
