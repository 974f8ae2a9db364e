/*
 * A sprite with a dead flag that callers set, clear and query. The flag starts false for each new
 * instance. It has no effect on drawing or updates, and update does nothing.
 */
package com.soltetia.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CoinSprite extends Sprite
{
    // ===========================================================
    // Fields
    // ===========================================================
	private boolean	     dead =false;
	
    // ===========================================================
    // Constructors
    // ===========================================================
    public CoinSprite(float px, float py, ITextureRegion textureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(px, py, textureRegion, pVertexBufferObjectManager);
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
    	 // Marking a coin dead does not hide or detach it.
    	 dead = true;
    }
    
    public void resetDead()
    {
    	 // This lets a reused coin start alive again.
    	 dead = false;
    }
}
