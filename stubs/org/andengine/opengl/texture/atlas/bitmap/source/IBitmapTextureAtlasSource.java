// Stand-in for AndEngine's IBitmapTextureAtlasSource: the type of an atlas's image sources.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
