// Stand-in for AndEngine's MusicManager: with no audio device there is nothing to manage.
package org.andengine.audio.music;

public class MusicManager {
}
