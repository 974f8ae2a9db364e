/*
 * Loads body shapes from an XML asset into a map keyed by each body element's name attribute. open
 * parses the document, walks body, fixture and polygon elements, and turns each polygon into its
 * own FixtureDef carrying its fixture's density, friction, restitution, sensor flag and collision
 * filter. Call open before reading shapes.
 */
package com.soltetia.manager;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.util.debug.Debug;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a PhysicsEditor body list (XML) and keeps each body's fixtures by body name. A polygon's
 * points are pixels, turned into metres.
 */
public class PhysicsEditorShapeLibrary {

	/**
	 * A second body with the same name replaces the first body's fixture list.
	 */
	private final HashMap<String, ArrayList<FixtureDef>> shapes = new HashMap<String, ArrayList<FixtureDef>>();

	public void open(Context context, String assetPath) {
		try {
			final InputStream in = context.getAssets().open(assetPath);
			// getElementsByTagName searches all descendants, so body elements at any depth are
			// read, in document order.
			final NodeList bodies = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("body");
			in.close();
			for (int i = 0; i < bodies.getLength(); i++) {
				final Element body = (Element) bodies.item(i);
				final ArrayList<FixtureDef> fixtures = new ArrayList<FixtureDef>();
				final NodeList fixtureList = body.getElementsByTagName("fixture");
				for (int j = 0; j < fixtureList.getLength(); j++) {
					final Element fixture = (Element) fixtureList.item(j);
					final NodeList polygons = fixture.getElementsByTagName("polygon");
					// A fixture with several polygons yields one FixtureDef per polygon, and each
					// copies the same fixture attributes.
					for (int k = 0; k < polygons.getLength(); k++) {
						fixtures.add(createFixtureDef(fixture, polygons.item(k).getTextContent()));
					}
				}
				// A body with no polygons is still stored, with an empty list.
				shapes.put(body.getAttribute("name"), fixtures);
			}
		} catch (Exception e) {
			// Any failure, from a missing asset to an unparsable number, is logged and ends the
			// load. Bodies already stored stay, and the body being read is dropped.
			Debug.e(e);
		}
	}

	private static FixtureDef createFixtureDef(Element fixture, String polygon) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = Float.parseFloat(fixture.getAttribute("density"));
		fixtureDef.friction = Float.parseFloat(fixture.getAttribute("friction"));
		fixtureDef.restitution = Float.parseFloat(fixture.getAttribute("restitution"));
		fixtureDef.isSensor = Boolean.parseBoolean(fixture.getAttribute("isSensor"));
		fixtureDef.filter.categoryBits = Integer.parseInt(fixture.getAttribute("filter_categoryBits"));
		fixtureDef.filter.maskBits = Integer.parseInt(fixture.getAttribute("filter_maskBits"));
		fixtureDef.filter.groupIndex = Integer.parseInt(fixture.getAttribute("filter_groupIndex"));
		// The text is split on commas with any surrounding whitespace, so "0, 0,32 ,0, 32,32"
		// gives six numbers and three vertices. An odd trailing number is dropped by the halving
		// below.
		final String[] numbers = polygon.trim().split("\\s*,\\s*");
		final Vec2[] vertices = new Vec2[numbers.length / 2];
		for (int i = 0; i < vertices.length; i++) {
			// Pixels become metres by dividing by the default ratio. With a ratio of 32, the point
			// (64, 32) becomes (2, 1).
			vertices[i] = new Vec2(Float.parseFloat(numbers[2 * i]) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, Float.parseFloat(numbers[2 * i + 1]) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		}
		final PolygonShape shape = new PolygonShape();
		shape.set(vertices, vertices.length);
		fixtureDef.shape = shape;
		return fixtureDef;
	}
}
