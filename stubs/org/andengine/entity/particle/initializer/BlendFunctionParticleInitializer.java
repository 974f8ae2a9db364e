// Stand-in for AndEngine's BlendFunctionParticleInitializer: the blend function of each particle (kept, not applied).
package org.andengine.entity.particle.initializer;

public class BlendFunctionParticleInitializer<T> implements IParticleInitializer<T> {

	private final float[] mValues;

	public BlendFunctionParticleInitializer(final float pSourceBlendFunction, final float pDestinationBlendFunction) {
		this.mValues = new float[] { pSourceBlendFunction, pDestinationBlendFunction };
	}
}
