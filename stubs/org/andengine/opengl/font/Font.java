// Stand-in for AndEngine's Font: keeps the asset it is made from and its size; no glyph is drawn.
package org.andengine.opengl.font;

public class Font {

	private final String mAssetPath;
	private final float mSize;
	private boolean mLoaded;

	public Font(final String pAssetPath, final float pSize) {
		this.mAssetPath = pAssetPath;
		this.mSize = pSize;
	}

	public void load() {
		this.mLoaded = true;
	}
}
