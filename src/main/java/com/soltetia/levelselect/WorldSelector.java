package com.soltetia.levelselect;

import com.soltetia.base.GameData;
import com.soltetia.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * One tile per world, laid out as the level tiles are. A world is locked while its first level is
 * beyond the furthest level reached; releasing a touch on an open world opens its level select.
 */
public class WorldSelector extends LevelSelector {

	public WorldSelector(int currentLevel, int width, int height, Scene scene, Engine engine) {
		// The chapter is fixed at 1; the overridden isLocked does not use it.
		super(currentLevel, 1, width, height, scene, engine);
	}

	@Override
	protected int getTileCount() {
		return GameData.MAXWORLDS;
	}

	@Override
	protected boolean isLocked(int world) {
		// World w opens once mCurrentLevel passes (w - 1) * 7: world 2 stays locked at 7 and opens
		// at 8, its first level.
		return mCurrentLevel <= (world - 1) * (GameData.MAXLEVELS / GameData.MAXWORLDS);
	}

	@Override
	protected void onTileSelected(int world) {
		SceneManager.getInstance().LoadWorld(world);
	}

	/** Worlds show no stars. */
	@Override
	public void createTiles(ITextureRegion box, ITextureRegion lock, ITextureRegion starGlow, ITextureRegion starDark, Font font) {
		// Null star regions make the base draw no stars.
		super.createTiles(box, lock, null, null, font);
	}
}
