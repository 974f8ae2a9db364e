/*
 * Checks the persisted progress with Robolectric. After init the defaults hold: level 1, with
 * music and sound on. Saving ratings keeps the lowest value per chapter and level. Unlocking and
 * switch changes are written through and read back by a second init.
 */
package com.soltetia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Progress starts at level 1 with sound on, keeps each level's best rating and survives init. */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

	@Test
	public void progressAndBestRatings() {
		final GameData data = GameData.getInstance();
		data.init(RuntimeEnvironment.getApplication());
		assertEquals(1, data.getCurrentLevel());
		assertTrue(data.getmMusicSwitch());
		assertTrue(data.getmSoundSwitch());

		data.SelectedChapter = 2;
		// The chapter comes from SelectedChapter. A rating of 2 followed by a worse 3 keeps the 2.
		GameData.sStats.saveLevel(3, 2, 0);
		GameData.sStats.saveLevel(3, 3, 0);
		assertEquals(2, GameData.sStats.getRating(2, 3));
		// The same level number in chapter 1 stays unrated, because ratings are stored per
		// chapter.
		assertEquals(0, GameData.sStats.getRating(1, 3));
		GameData.sStats.saveLevel(3, 1, 0);
		data.unlockNextLevel();
		data.setmMusicSwitch(false);

		// A second init reloads from SharedPreferences, which shows that each change was saved.
		data.init(RuntimeEnvironment.getApplication());
		assertEquals(1, GameData.sStats.getRating(2, 3));
		assertEquals(2, data.getCurrentLevel());
		assertFalse(data.getmMusicSwitch());
		assertTrue(data.getmSoundSwitch());
	}
}
