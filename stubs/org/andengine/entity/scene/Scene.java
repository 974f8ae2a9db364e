// Stand-in for AndEngine's Scene: an Entity at the origin that hands touches on. A touch goes to
// the first registered touch area that contains it (registration order, reversed after
// setOnAreaTouchTraversalFrontToBack), then to the area listener if the area did not take it,
// and, if no area took it, to the scene touch listener. Touch areas ignore visibility.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mOnAreaTouchTraversalFrontToBack;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnAreaTouchListener mOnAreaTouchListener;

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		this.mOnAreaTouchTraversalFrontToBack = true;
	}

	/**
	 * The binding flag is only stored. With it on, AndEngine hands later moves and ups to the area
	 * that took the down.
	 */
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pTouchAreaBindingOnActionDownEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pTouchAreaBindingOnActionDownEnabled;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		this.mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>(this.mTouchAreas);
		if (this.mOnAreaTouchTraversalFrontToBack) {
			Collections.reverse(touchAreas);
		}
		for (final ITouchArea touchArea : touchAreas) {
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				final float[] local = touchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				if (touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])
						|| (this.mOnAreaTouchListener != null && this.mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, touchArea, local[0], local[1]))) {
					return true;
				}
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
