// Stand-in for AndEngine's HUD: a Scene that the camera keeps over the current scene and that
// gets each touch before it.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
