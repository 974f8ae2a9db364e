// Stand-in for AndEngine's TiledTextureRegion: an image cut into pTileColumns x pTileRows tiles;
// its width and height are a tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {

	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final ITexture pTexture, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pWidth / pTileColumns, pHeight / pTileRows);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	@Override
	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(this.mTexture, this.mWidth * this.mTileColumns, this.mHeight * this.mTileRows, this.mTileColumns, this.mTileRows);
	}
}
