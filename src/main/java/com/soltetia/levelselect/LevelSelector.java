package com.soltetia.levelselect;

import com.soltetia.base.GameData;
import com.soltetia.manager.SFXManager;
import com.soltetia.manager.SceneManager;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Lays out one tile per level of a chapter in a grid over a width x height area. A tile shows its
 * number, and the lock while the level is beyond the furthest one reached, or three stars, as many
 * glowing as the level's best rating gives. Releasing a touch on an open tile plays its level.
 */
public class LevelSelector {

	private static final int COLUMNS = 4;

	protected final int mCurrentLevel;
	protected final int mChapter;
	private final int mWidth;
	private final int mHeight;
	private final Scene mScene;
	private final Engine mEngine;
	private final ArrayList<Sprite> mTiles = new ArrayList<Sprite>();

	public LevelSelector(int currentLevel, int chapter, int width, int height, Scene scene, Engine engine) {
		mCurrentLevel = currentLevel;
		mChapter = chapter;
		mWidth = width;
		mHeight = height;
		mScene = scene;
		mEngine = engine;
	}

	protected int getTileCount() {
		return GameData.MAXLEVELS / GameData.MAXWORLDS;
	}

	protected boolean isLocked(int level) {
		// The global number is (chapter - 1) * 7 + level: with mCurrentLevel 9, chapter 2 opens
		// levels 1 and 2 (global 8, 9) and locks level 3 (global 10).
		return (mChapter - 1) * getTileCount() + level > mCurrentLevel;
	}

	/** How many of the three stars glow: 3 for rating 1, 2 for 2, 1 for 3, none before a win. */
	private int getGlowingStars(int level) {
		final int rating = GameData.sStats.getRating(mChapter, level);
		// Rating 1 gives 3 glowing stars and rating 3 gives 1.
		return (rating == 0) ? 0 : 4 - rating;
	}

	protected void onTileSelected(int level) {
		SceneManager.getInstance().LoadLevel(level);
	}

	public void createTiles(ITextureRegion box, ITextureRegion lock, ITextureRegion starGlow, ITextureRegion starDark, Font font) {
		final int count = getTileCount();
		// 7 tiles give 4 columns and 2 rows; 2 tiles give 2 columns and 1 row.
		final int columns = Math.min(count, COLUMNS);
		final int rows = (count + columns - 1) / columns;
		for (int i = 0; i < count; i++) {
			final int number = i + 1;
			final boolean locked = isLocked(number);
			// The width and height are split into columns + 1 and rows + 1 gaps, with row 0
			// nearest mHeight. On 1000x600 with 4 columns and 2 rows, tile 1 sits at (200, 400)
			// and tile 5 at (200, 200).
			final Sprite tile = new Sprite(mWidth * (i % columns + 1) / (columns + 1f), mHeight - mHeight * (i / columns + 1) / (rows + 1f), box, mEngine.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Only the release opens a level. Returning true takes every touch, on locked
					// tiles too, so nothing beneath the tile gets it.
					if (!locked && pSceneTouchEvent.isActionUp()) {
						SFXManager.playClick(1f, 1f);
						onTileSelected(number);
					}
					return true;
				}
			};
			// The text has room for 2 characters, which is enough for numbers up to 99.
			tile.attachChild(new Text(tile.getWidth() * 0.5f, tile.getHeight() * 0.6f, font, String.valueOf(number), 2, mEngine.getVertexBufferObjectManager()));
			if (locked) {
				tile.attachChild(new Sprite(tile.getWidth() * 0.5f, tile.getHeight() * 0.5f, lock, mEngine.getVertexBufferObjectManager()));
			} else if (starGlow != null) {
				final int glowing = getGlowingStars(number);
				for (int star = 0; star < 3; star++) {
					// The stars sit at a quarter, a half and three quarters of the width, and the
					// first `glowing` of them glow.
					tile.attachChild(new Sprite(tile.getWidth() * (star + 1) / 4f, tile.getHeight() * 0.2f, (star < glowing) ? starGlow : starDark, mEngine.getVertexBufferObjectManager()));
				}
			}
			// Tiles are only collected here; show puts them in the scene.
			mTiles.add(tile);
		}
	}

	public void show() {
		for (final Sprite tile : mTiles) {
			mScene.attachChild(tile);
			// Without the registration onAreaTouched is never called.
			mScene.registerTouchArea(tile);
		}
	}
}
