// Stand-in for AndEngine's TMXLoader: reads a map's XML with the platform's parser into its tile
// layers (as entities of their pixel size; no tileset is loaded) and its object groups.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TMXLoader {

	private final AssetManager mAssetManager;

	/**
	 * The texture and vertex buffer managers are ignored here, whereas AndEngine uses them to load
	 * tilesets and build the tile layers.
	 */
	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mAssetManager = pAssetManager;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = this.mAssetManager.open(pAssetPath)) {
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			final TMXTiledMap tmxTiledMap = new TMXTiledMap();
			final int tileWidth = getInt(map, "tilewidth");
			final int tileHeight = getInt(map, "tileheight");
			for (final Element layer : getChildren(map, "layer")) {
				tmxTiledMap.getTMXLayers().add(new TMXLayer(getInt(layer, "width") * tileWidth, getInt(layer, "height") * tileHeight));
			}
			for (final Element objectGroup : getChildren(map, "objectgroup")) {
				final TMXObjectGroup tmxObjectGroup = new TMXObjectGroup(getProperties(objectGroup));
				for (final Element object : getChildren(objectGroup, "object")) {
					tmxObjectGroup.getTMXObjects().add(new TMXObject(getInt(object, "x"), getInt(object, "y"), getInt(object, "width"), getInt(object, "height"), getProperties(object)));
				}
				tmxTiledMap.getTMXObjectGroups().add(tmxObjectGroup);
			}
			return tmxTiledMap;
		} catch (final Exception e) {
			throw new TMXLoadException(e);
		}
	}

	private static ArrayList<Element> getChildren(final Element pElement, final String pTagName) {
		final ArrayList<Element> children = new ArrayList<Element>();
		final NodeList nodes = pElement.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			final Node node = nodes.item(i);
			if (node instanceof Element && node.getNodeName().equals(pTagName)) {
				children.add((Element) node);
			}
		}
		return children;
	}

	private static ArrayList<TMXProperty> getProperties(final Element pElement) {
		final ArrayList<TMXProperty> properties = new ArrayList<TMXProperty>();
		for (final Element propertyList : getChildren(pElement, "properties")) {
			for (final Element property : getChildren(propertyList, "property")) {
				properties.add(new TMXProperty(property.getAttribute("name"), property.hasAttribute("value") ? property.getAttribute("value") : null));
			}
		}
		return properties;
	}

	/** A missing attribute reads as 0; Tiled may write whole pixels as decimals. */
	private static int getInt(final Element pElement, final String pName) {
		return pElement.hasAttribute(pName) ? (int) Float.parseFloat(pElement.getAttribute(pName)) : 0;
	}
}
