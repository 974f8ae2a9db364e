// Stand-in for AndEngine's TMXProperty: a name and its value (null when the value is left out).
package org.andengine.extension.tmx;

public class TMXProperty {

	private final String mName;
	private final String mValue;

	public TMXProperty(final String pName, final String pValue) {
		this.mName = pName;
		this.mValue = pValue;
	}

	public String getName() {
		return this.mName;
	}

	public String getValue() {
		return this.mValue;
	}
}
