// Stand-in for AndEngine's IModifier: changes an item over time until it is finished.
package org.andengine.util.modifier;

public interface IModifier<T> {

	/** Returns the seconds of pSecondsElapsed that the modifier used. */
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();

	public void reset();
}
