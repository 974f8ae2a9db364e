/*
 * Keeps a reusable set of animated sprites that share one tiled texture, so callers avoid creating
 * new sprites. A sprite is created only when the pool is empty. At that point it is attached under
 * the game scene's last child and stays there. Recycling hides the sprite, parks it at (-200,
 * -200) and stops its updates. obtainPoolItem(x, y) turns it back on at the given point.
 */
package com.soltetia.tiledmap;

import com.soltetia.base.BaseScene;
import com.soltetia.manager.ResourcesManager;
import com.soltetia.scene.GameScene;
import com.zombiecastle.archery.GameActivity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class AnimatedSpritePool extends GenericPool<AnimatedSprite>
{
	private ITiledTextureRegion mTextureRegion;
	
	 // ===========================================================
    // Constructors
    // ===========================================================
	protected final GameActivity mParent;
	private BaseScene mScene;
	
	
    public AnimatedSpritePool(final ITiledTextureRegion pTextureRegion, final GameActivity pParent, final GameScene gameScene)
    {
            if (pTextureRegion == null)
                    throw new IllegalArgumentException("The texture region must not be NULL");

            mTextureRegion = pTextureRegion;
            mParent = pParent;
            mScene = gameScene;
    }
    
	@Override
	public synchronized AnimatedSprite obtainPoolItem()
    {
		 // The superclass either returns a recycled sprite or calls onAllocatePoolItem. reset then
		 // clears state left from its last use.
		 final AnimatedSprite sprite = super.obtainPoolItem();
		 sprite.reset();
         return sprite;
    }
	
	@Override
	public synchronized void recyclePoolItem(final AnimatedSprite sprite)
    {
		 sprite.setVisible(false);
         sprite.setPosition(-200, -200);
         sprite.setIgnoreUpdate(true);
         super.recyclePoolItem(sprite);
    }
	
	 // ===========================================================
    // Methods
    // ===========================================================
    @Override
    protected AnimatedSprite onAllocatePoolItem()
    {
            // Each sprite gets its own deepCopy of the region, so one sprite's current tile index
            // does not change the others. Culling skips drawing while the sprite is off camera.
            final AnimatedSprite sprite = new AnimatedSprite(0, 0, mTextureRegion.deepCopy(),ResourcesManager.getInstance().vbom);
            sprite.setCullingEnabled(true);
            // The scene must already have at least one child when the first sprite is allocated.
            mScene.getLastChild().attachChild(sprite);
            return sprite;
    }
    
    // ===========================================================
    // Additional Methods
    // ===========================================================
    public AnimatedSprite obtainPoolItem(float pX, float pY) {
    	final AnimatedSprite  sprite = obtainPoolItem();
        // This undoes the flags set by recyclePoolItem, so the animation advances and draws again.
        sprite.setIgnoreUpdate(false);
        sprite.setVisible(true);
        
        sprite.setPosition(pX, pY);
        return sprite;
}	
}
