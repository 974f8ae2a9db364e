/*
 * Pools plain sprites that share one texture region, on top of AndEngine's GenericPool. A sprite
 * is created and attached to the given scene only once. On recycle it is hidden, moved aside and
 * kept out of updates; obtainPoolItem(px, py) brings it back by resuming updates, showing it and
 * moving it into place. Both constructors store their scene as a BaseScene.
 */
package com.soltetia.tiledmap;

import com.soltetia.base.BaseScene;
import com.soltetia.manager.ResourcesManager;
import com.soltetia.scene.GameScene;
import com.soltetia.scene.MainMenuScene;
import com.zombiecastle.archery.GameActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class SpritePool extends GenericPool<Sprite> {

	private ITextureRegion mTextureRegion;
	protected final GameActivity mParent;
	private BaseScene mScene;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SpritePool(ITextureRegion pTextureRegion, GameActivity pParent,
			GameScene gameScene) {
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = gameScene;
	}

	public SpritePool(ITextureRegion pTextureRegion, GameActivity pParent,
			MainMenuScene menuScene) {
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = menuScene;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public synchronized Sprite obtainPoolItem() {
		// reset() clears state left over from the sprite's last use. obtainPoolItem(px, py) then
		// makes it visible and lets it update again.
		final Sprite sprite = super.obtainPoolItem();
		sprite.reset();
		return sprite;
	}

	@Override
	public synchronized void recyclePoolItem(Sprite sprite) {
		// The sprite is hidden rather than detached, so it stays a child of the scene and can be
		// reused without attaching it again.
		sprite.setVisible(false);
		sprite.setPosition(0, 700);
		sprite.setIgnoreUpdate(true);
		super.recyclePoolItem(sprite);
	}

	@Override
	protected Sprite onAllocatePoolItem() {

		// GenericPool calls this only when it has no free sprite, so each sprite is attached to
		// the scene exactly once. zIndex 1 takes effect when the scene sorts its children.
		final Sprite sprite = new Sprite(0, 480, mTextureRegion,
				ResourcesManager.getInstance().vbom);

		mScene.attachChild(sprite);
		sprite.setZIndex(1);

		sprite.setVisible(true);

		return sprite;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public Sprite obtainPoolItem(float px, float py) {
		Sprite sprite = obtainPoolItem();
		sprite.setIgnoreUpdate(false);
		sprite.setVisible(true);
		sprite.setPosition(px, py);
		return sprite;
	}
}
