// Stand-in for AndEngine's TMXTiledMap: the tile layers and object groups of a map.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXTiledMap {

	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();
	private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<TMXObjectGroup>();

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return this.mTMXObjectGroups;
	}
}
