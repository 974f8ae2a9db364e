// Stand-in for AndEngine's ITexture: a texture that is loaded to and unloaded from the GPU, here
// only a state.
package org.andengine.opengl.texture;

public interface ITexture {

	public void load();

	public void unload();
}
