/*
 * A sprite with a dead flag and a hidden 30 by 30 rectangle attached at its center. Callers can
 * fetch the rectangle with getTestBox. The flag and the box do not change how the sprite draws or
 * updates.
 */
package com.soltetia.tiledmap;

import com.soltetia.manager.ResourcesManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ChangeSprite extends Sprite
{
    // ===========================================================
    // Fields
    // ===========================================================
	
	private boolean	     dead =false;
	/**
	 * Field initializers run after the super constructor, so the width and height already come
	 * from the texture region. A 64 by 64 region puts the box at (32, 32) in the sprite's local
	 * space.
	 */
	private Rectangle TestBox =new Rectangle(this.getWidth()*0.5f,this.getHeight()*0.5f,30.0f,30.0f,ResourcesManager.getInstance().vbom); 
    // ===========================================================
    // Constructors
    // ===========================================================
    public ChangeSprite(float px, float py, ITextureRegion textureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(px, py, textureRegion, pVertexBufferObjectManager);
        // As a child, the box follows the sprite's moves, rotation and scale.
        this.attachChild(TestBox);
        TestBox.setVisible(false);
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    public void update()
    { 
       
    }
     
    public boolean isDead()
    {
    	return dead;
    }
    
    public void markDead()
    {
    	 // Only sets the flag; the sprite stays visible and attached until a caller acts on
    	 // isDead.
    	 dead = true;
    }
    
    public void resetDead()
    {
    	 dead = false;
    }
    public Rectangle getTestBox()
    {
    	return TestBox;
    }
 
}
