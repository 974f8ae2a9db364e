// Stand-in for AndEngine's BuildableBitmapTextureAtlas: a BitmapTextureAtlas whose regions are
// placed by build(); with nothing drawn, build() only records that it ran.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {

	private boolean mBuilt;

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	/**
	 * This stub never throws, unlike AndEngine, which throws when the sources do not fit the
	 * atlas.
	 */
	public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		this.mBuilt = true;
		return this;
	}
}
