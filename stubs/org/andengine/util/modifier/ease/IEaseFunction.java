// Stand-in for AndEngine's IEaseFunction: maps the elapsed part of a duration to a fraction.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {

	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
