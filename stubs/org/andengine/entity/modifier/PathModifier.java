// Stand-in for AndEngine's PathModifier: moves the entity along the points of its Path, the time
// shared among the segments by their length.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier extends DurationEntityModifier {

	private final Path mPath;

	public PathModifier(final float pDuration, final Path pPath) {
		this(pDuration, pPath, null, null, null);
	}

	/**
	 * pPathModifierListener is ignored in this stub, unlike AndEngine, whose path listener is told
	 * as the path and each waypoint start and finish.
	 */
	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener, final Object pPathModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener, pEaseFunction);
		this.mPath = pPath;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		float distance = pPercentage * this.mPath.getLength();
		int segment = 0;
		while (segment < this.mPath.mSize - 2 && distance > this.mPath.getSegmentLength(segment)) {
			distance -= this.mPath.getSegmentLength(segment++);
		}
		final float segmentLength = this.mPath.getSegmentLength(segment);
		final float part = (segmentLength == 0) ? 1 : Math.min(1, distance / segmentLength);
		final float[] x = this.mPath.mCoordinatesX;
		final float[] y = this.mPath.mCoordinatesY;
		pEntity.setPosition(x[segment] + (x[segment + 1] - x[segment]) * part, y[segment] + (y[segment + 1] - y[segment]) * part);
	}

	public static class Path {

		private final float[] mCoordinatesX;
		private final float[] mCoordinatesY;
		private int mSize;

		public Path(final int pLength) {
			this.mCoordinatesX = new float[pLength];
			this.mCoordinatesY = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			this.mCoordinatesX[this.mSize] = pX;
			this.mCoordinatesY[this.mSize] = pY;
			this.mSize++;
			return this;
		}

		private float getSegmentLength(final int pSegment) {
			return (float) Math.hypot(this.mCoordinatesX[pSegment + 1] - this.mCoordinatesX[pSegment], this.mCoordinatesY[pSegment + 1] - this.mCoordinatesY[pSegment]);
		}

		private float getLength() {
			float length = 0;
			for (int segment = 0; segment < this.mSize - 1; segment++) {
				length += this.getSegmentLength(segment);
			}
			return length;
		}
	}
}
