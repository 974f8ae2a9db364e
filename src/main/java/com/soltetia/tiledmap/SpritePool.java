package com.soltetia.tiledmap;

import com.soltetia.base.BaseScene;
import com.soltetia.manager.ResourcesManager;
import com.soltetia.scene.GameScene;
import com.soltetia.scene.MainMenuScene;
import com.zombiecastle.archery.GameActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * A pool of sprites sharing one texture. Each sprite is attached to the scene when it is allocated
 * and stays attached while pooled.
 */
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
		// reset() clears state left over from the sprite's last use. ObtainSprite then makes it
		// visible and lets it update again.
		final Sprite mBullet = super.obtainPoolItem();
		mBullet.reset();
		return mBullet;
	}

	@Override
	public synchronized void recyclePoolItem(Sprite mBullet) {
		// A recycled sprite is hidden, parked at y 700 and excluded from updates until it is
		// obtained again.
		mBullet.setVisible(false);
		mBullet.setPosition(0, 700);
		mBullet.setIgnoreUpdate(true);
		super.recyclePoolItem(mBullet);
	}

	@Override
	protected Sprite onAllocatePoolItem() {

		// Created at y 480 and attached here, so the pool never needs to attach a sprite again.
		final Sprite mBullet = new Sprite(0, 480, mTextureRegion,
				ResourcesManager.getInstance().vbom);

		mScene.attachChild(mBullet);
		mBullet.setZIndex(1);

		mBullet.setVisible(true);

		return mBullet;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public Sprite ObtainSprite(float px, float py) {
		Sprite mBullet = obtainPoolItem();
		mBullet.setIgnoreUpdate(false);
		mBullet.setVisible(true);
		mBullet.setPosition(px, py);
		return mBullet;
	}
}
