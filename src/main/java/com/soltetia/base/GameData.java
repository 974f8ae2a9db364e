package com.soltetia.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's progress and switches, kept in SharedPreferences. Levels are numbered from 1 across
 * all worlds; the furthest one reached starts at 1. Every change is written through, so a later
 * init() reads it back.
 */
public class GameData {

	public static final int MAXWORLDS = 2;
	public static final int MAXLEVELS = 14;

	private static final GameData INSTANCE = new GameData();

	/** Best ratings: 1 is three stars, 2 two, 3 one, 0 not won yet. */
	public static final Stats sStats = new Stats();

	public int SelectedChapter = 1;
	public int SelectedLevel = 1;

	private SharedPreferences mPreferences;
	private int mCurrentLevel = 1;
	private boolean mMusicSwitch = true;
	private boolean mSoundSwitch = true;
	/**
	 * Holds 7 levels per world (14 / 2), indexed [chapter - 1][level - 1].
	 */
	private final int[][] mRatings = new int[MAXWORLDS][MAXLEVELS / MAXWORLDS];

	public static GameData getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		// Must run before any save, as mPreferences stays null until here.
		mPreferences = context.getSharedPreferences("gamedata", Context.MODE_PRIVATE);
		mCurrentLevel = mPreferences.getInt("currentLevel", 1);
		mMusicSwitch = mPreferences.getBoolean("music", true);
		mSoundSwitch = mPreferences.getBoolean("sound", true);
		for (int chapter = 1; chapter <= MAXWORLDS; chapter++) {
			for (int level = 1; level <= MAXLEVELS / MAXWORLDS; level++) {
				// Keys look like "rating2_3" for chapter 2, level 3; a level never saved reads 0.
				mRatings[chapter - 1][level - 1] = mPreferences.getInt("rating" + chapter + "_" + level, 0);
			}
		}
	}

	public void save() {
		final SharedPreferences.Editor editor = mPreferences.edit();
		editor.putInt("currentLevel", mCurrentLevel);
		editor.putBoolean("music", mMusicSwitch);
		editor.putBoolean("sound", mSoundSwitch);
		for (int chapter = 1; chapter <= MAXWORLDS; chapter++) {
			for (int level = 1; level <= MAXLEVELS / MAXWORLDS; level++) {
				editor.putInt("rating" + chapter + "_" + level, mRatings[chapter - 1][level - 1]);
			}
		}
		// apply updates the in-memory preferences at once and writes the file in the background,
		// so a later init already sees the change.
		editor.apply();
	}

	public int getCurrentLevel() {
		return mCurrentLevel;
	}

	public void unlockNextLevel() {
		mCurrentLevel++;
		save();
	}

	public boolean getmMusicSwitch() {
		return mMusicSwitch;
	}

	public void setmMusicSwitch(boolean musicSwitch) {
		mMusicSwitch = musicSwitch;
		save();
	}

	public boolean getmSoundSwitch() {
		return mSoundSwitch;
	}

	public void setmSoundSwitch(boolean soundSwitch) {
		mSoundSwitch = soundSwitch;
		save();
	}

	public static class Stats {

		public int getRating(int chapter, int level) {
			// Chapter and level count from 1; 0 or a value past the array throws
			// ArrayIndexOutOfBoundsException.
			return INSTANCE.mRatings[chapter - 1][level - 1];
		}

		/**
		 * Keeps the best (lowest) rating of the level in the selected chapter; the time is not kept.
		 */
		public void saveLevel(int level, int rating, long time) {
			final int best = getRating(INSTANCE.SelectedChapter, level);
			// Lower is better and 0 means never won, so the first win is always kept; a best of 2
			// stays when 3 comes in.
			if (best == 0 || rating < best) {
				INSTANCE.mRatings[INSTANCE.SelectedChapter - 1][level - 1] = rating;
				INSTANCE.save();
			}
		}
	}
}
