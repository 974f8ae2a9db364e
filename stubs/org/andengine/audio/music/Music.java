// Stand-in for AndEngine's Music (a device stand-in: no sound comes out): keeps whether it is
// playing, its volume and whether it loops.
package org.andengine.audio.music;

public class Music {

	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
