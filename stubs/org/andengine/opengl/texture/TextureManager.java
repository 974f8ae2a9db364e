// Stand-in for AndEngine's TextureManager: with no GL there are no textures to manage; the
// atlases only carry it.
package org.andengine.opengl.texture;

public class TextureManager {
}
