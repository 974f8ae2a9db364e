package com.zombiecastle.archery;

import java.util.Random;

import org.andengine.engine.camera.Camera;

/**
 * A camera that can shake: for the given seconds each update moves its centre by a random offset
 * of up to the given intensity in pixels from where it was, and then puts it back.
 */
public class ShakeCamera extends Camera {

	private final Random mRandom = new Random();
	private boolean mShaking;
	private float mDuration;
	private float mIntensity;
	private float mSecondsElapsed;
	private float mCenterX;
	private float mCenterY;

	public ShakeCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void shake(final float pDuration, final float pIntensity) {
		// The rest centre is saved only when no shake is running, so a shake started during
		// another keeps the original rest point.
		if (!this.mShaking) {
			this.mCenterX = this.getCenterX();
			this.mCenterY = this.getCenterY();
		}
		this.mShaking = true;
		this.mDuration = pDuration;
		this.mIntensity = pIntensity;
		// A new shake restarts the clock and replaces both the duration and the intensity.
		this.mSecondsElapsed = 0;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.mShaking) {
			this.mSecondsElapsed += pSecondsElapsed;
			if (this.mSecondsElapsed < this.mDuration) {
				// Each axis gets an offset in [-intensity, intensity) from the rest centre; the
				// offsets do not add up. Intensity 5 moves the centre at most 5 px.
				this.setCenter(this.mCenterX + (this.mRandom.nextFloat() * 2 - 1) * this.mIntensity, this.mCenterY + (this.mRandom.nextFloat() * 2 - 1) * this.mIntensity);
			} else {
				this.mShaking = false;
				// When the time is up, the exact rest centre is restored.
				this.setCenter(this.mCenterX, this.mCenterY);
			}
		}
	}
}
