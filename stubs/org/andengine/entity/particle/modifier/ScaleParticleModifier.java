// Stand-in for AndEngine's ScaleParticleModifier: the scale of each particle over a span of its life (kept, not applied).
package org.andengine.entity.particle.modifier;

public class ScaleParticleModifier<T> implements IParticleModifier<T> {

	private final float[] mValues;

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		this.mValues = new float[] { pFromTime, pToTime, pFromScale, pToScale };
	}
}
