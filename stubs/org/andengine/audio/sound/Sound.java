// Stand-in for AndEngine's Sound (a device stand-in: no sound comes out): keeps its volume, rate
// and how often it was played.
package org.andengine.audio.sound;

public class Sound {

	private float mVolume = 1;
	private float mRate = 1;
	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public void setRate(final float pRate) {
		this.mRate = pRate;
	}
}
