package com.soltetia.tiledmap;

import com.soltetia.base.BaseScene;
import com.soltetia.manager.ResourcesManager;
import com.soltetia.scene.GameScene;
import com.zombiecastle.archery.GameActivity;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool of Shell sprites kept attached to the scene and reused.
 */
public class ObjectPool extends GenericPool<Shell>
{
	private ITextureRegion mTextureRegion;
	
	 // ===========================================================
    // Constructors
    // ===========================================================
	protected final GameActivity mParent;
	private BaseScene mScene;
	
	
    public ObjectPool(final ITextureRegion pTextureRegion, final GameActivity pParent, final GameScene gameScene)
    {
            if (pTextureRegion == null)
                    throw new IllegalArgumentException("The texture region must not be NULL");

            mTextureRegion = pTextureRegion;
            mParent = pParent;
            mScene = gameScene;
    }
    
	@Override
	public synchronized Shell obtainPoolItem()
    {
		 final Shell bullet = super.obtainPoolItem();
		 bullet.reset();
         return bullet;
    }
	
	@Override
	public synchronized void recyclePoolItem(final Shell bullet)
    {
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		// Recycled shells are parked at y = -700 and have their modifiers and dead flag cleared,
		// so a reused shell starts with no leftover animation.
		bullet.setPosition(0, -700);
        bullet.setIgnoreUpdate(true);
        bullet.restDead();
        super.recyclePoolItem(bullet);
    }
	
	 // ===========================================================
    // Methods
    // ===========================================================
    @Override
    protected Shell onAllocatePoolItem()
    {
            final Shell bullet = new Shell(0, -580,mTextureRegion, ResourcesManager.getInstance().vbom);
            bullet.setCullingEnabled(true);
            // Shells go under the scene's first child, which must exist before the first
            // allocation.
            mScene.getFirstChild().attachChild(bullet);
            return bullet;
    }
    
    // ===========================================================
    // Additional Methods
    // ===========================================================
    public Shell obtainNinjaSprite(float pX, float pY) {
    	final Shell bs = obtainPoolItem();
        // Undoes the hidden, no-update state left by recyclePoolItem.
        bs.setIgnoreUpdate(false);
        bs.setVisible(true);
        
        
        bs.setPosition(pX, pY);
        // renewTime is called after positioning, on every reuse as well as first use.
        bs.renewTime();
        return bs;
}	
}
