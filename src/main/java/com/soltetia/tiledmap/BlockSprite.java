/*
 * A sprite that carries a second coordinate pair alongside its own position. That pair starts at
 * (0, 0), not at the constructor's position, and changes only through setPXPY.
 */
package com.soltetia.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BlockSprite extends Sprite
{
    // ===========================================================
    // Fields
    // ===========================================================
    private float x =0.0f;
    private float y =0.0f;
    
    
     
    // ===========================================================
    // Constructors
    // ===========================================================
    public BlockSprite(float px, float py, ITextureRegion textureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(px, py, textureRegion, pVertexBufferObjectManager);
    }

    /**
     * Only stores the pair; the sprite is not moved, so getX and getPX can differ.
     */
    public void setPXPY(float px,float py)
    {
    	x=px;
    	y=py;
    }
    
    public float getPX()
    {
    	return x;
    }
    public float getPY()
    {
    	return y;
    }
}
