// Stand-in for AndEngine's ITextureRegion: the size of an image in its atlas.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {

	public float getWidth();

	public float getHeight();

	public ITextureRegion deepCopy();
}
