// Stand-in for AndEngine's ColorParticleInitializer: the colour of each particle (kept, not applied).
package org.andengine.entity.particle.initializer;

public class ColorParticleInitializer<T> implements IParticleInitializer<T> {

	private final float[] mValues;

	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
		this.mValues = new float[] { pRed, pGreen, pBlue };
	}
}
