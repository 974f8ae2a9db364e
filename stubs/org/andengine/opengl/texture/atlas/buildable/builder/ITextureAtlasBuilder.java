// Stand-in for AndEngine's ITextureAtlasBuilder: what packs the sources of a buildable atlas.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder<S, T> {

	public static class TextureAtlasBuilderException extends Exception {
	}
}
