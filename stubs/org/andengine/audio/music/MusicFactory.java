// Stand-in for AndEngine's MusicFactory: opens the music asset under its own base path (it must
// exist) and gives a Music for it.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Music();
	}
}
