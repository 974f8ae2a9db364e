// Stand-in for AndEngine's AnimatedSprite: a Sprite that shows one tile of a tiled region and
// steps through the tiles while animated (nothing is drawn).
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private boolean mLoop;
	private float mFrameDuration;
	private float mFrameElapsed;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		this.mCurrentTileIndex = pCurrentTileIndex;
	}

	/** Steps from the first tile every pFrameDurationEach ms; without pLoop it stops on the last. */
	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.mFrameDuration = pFrameDurationEach / 1000f;
		this.mLoop = pLoop;
		this.mFrameElapsed = 0;
		this.mCurrentTileIndex = 0;
		this.mAnimationRunning = true;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.mCurrentTileIndex = pTileIndex;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning && !this.isIgnoreUpdate()) {
			final int tileCount = ((ITiledTextureRegion) this.getTextureRegion()).getTileCount();
			this.mFrameElapsed += pSecondsElapsed;
			while (this.mAnimationRunning && this.mFrameElapsed >= this.mFrameDuration) {
				this.mFrameElapsed -= this.mFrameDuration;
				if (this.mCurrentTileIndex + 1 < tileCount) {
					this.mCurrentTileIndex++;
				} else if (this.mLoop) {
					this.mCurrentTileIndex = 0;
				} else {
					this.mAnimationRunning = false;
				}
			}
		}
		super.onUpdate(pSecondsElapsed);
	}
}
