/*
 * Saves both switches as off before launch. It checks that the game starts silent, shows the muted
 * tile, and stays silent across a pause and resume.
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

/** A player who muted the game starts in silence, with the switch showing OFF. */
@RunWith(RobolectricTestRunner.class)
public class MutedMusicTest extends GameTestCase {

	@Test
	public void savedSwitchesKeepTheGameSilent() {
		// These are written before launchToMenu so that start-up reads them, and commit writes
		// them at once.
		prefs().edit().putBoolean("music", false).putBoolean("sound", false).commit();
		final MainMenuScene menu = launchToMenu();
		assertFalse(music().isPlaying());
		assertTrue(SFXManager.isSoundMuted());
		assertEquals(1, menu.soundMenu.getCurrentTileIndex());
		// The pause and resume pair must not start music that is saved as off.
		activity.onPauseGame();
		activity.onResumeGame();
		assertFalse(music().isPlaying());
	}
}
