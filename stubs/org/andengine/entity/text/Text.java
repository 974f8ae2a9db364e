// Stand-in for AndEngine's Text: keeps its text, cut to its maximum length (nothing is drawn).
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {

	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		// Longer text is cut short here, whereas AndEngine throws an OutOfCharactersException
		// instead.
		this.mText = pText.length() > this.mCharactersMaximum ? pText.subSequence(0, this.mCharactersMaximum) : pText;
	}
}
