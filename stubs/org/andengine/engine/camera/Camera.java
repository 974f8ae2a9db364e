// Stand-in for AndEngine's Camera: the visible rectangle of the scene, its HUD and the entity it
// chases; onUpdate centres it on that entity and updates the HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;

public class Camera {

	private final float mWidth;
	private final float mHeight;
	private float mCenterX;
	private float mCenterY;
	private HUD mHUD;
	private Entity mChaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth * 0.5f;
		this.mCenterY = pY + pHeight * 0.5f;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	public void setChaseEntity(final Entity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
		if (this.mChaseEntity != null) {
			final float[] center = this.mChaseEntity.convertLocalCoordinatesToSceneCoordinates(this.mChaseEntity.getWidth() * 0.5f, this.mChaseEntity.getHeight() * 0.5f);
			this.setCenter(center[0], center[1]);
		}
	}
}
