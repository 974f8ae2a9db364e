/*
 * Keeps reusable Shell objects that share one texture region. A shell is created only when the
 * pool is empty: it starts at (0, -580), has culling enabled and is attached under the scene's
 * first child, where it stays. Recycling clears modifiers, hides it, parks it at (0, -700), stops
 * updates and clears the dead flag. obtainPoolItem(x, y) re-enables and shows it, places it and
 * calls renewTime.
 */
package com.soltetia.tiledmap;

import com.soltetia.base.BaseScene;
import com.soltetia.manager.ResourcesManager;
import com.soltetia.scene.GameScene;
import com.zombiecastle.archery.GameActivity;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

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
            // A null region is rejected here rather than at the first allocation.
            if (pTextureRegion == null)
                    throw new IllegalArgumentException("The texture region must not be NULL");

            mTextureRegion = pTextureRegion;
            mParent = pParent;
            mScene = gameScene;
    }
    
	@Override
	public synchronized Shell obtainPoolItem()
    {
		 final Shell shell = super.obtainPoolItem();
		 shell.reset();
         return shell;
    }
	
	@Override
	public synchronized void recyclePoolItem(final Shell shell)
    {
		// Without this, a modifier left from the last use would keep acting on the parked shell
		// and move it again when it is reused.
		shell.clearEntityModifiers();
		shell.setVisible(false);
		shell.setPosition(0, -700);
        shell.setIgnoreUpdate(true);
        // This keeps a reused shell from coming back already dead.
        shell.resetDead();
        super.recyclePoolItem(shell);
    }
	
	 // ===========================================================
    // Methods
    // ===========================================================
    @Override
    protected Shell onAllocatePoolItem()
    {
            final Shell shell = new Shell(0, -580,mTextureRegion, ResourcesManager.getInstance().vbom);
            shell.setCullingEnabled(true);
            // The scene must already have at least one child when the first shell is allocated.
            mScene.getFirstChild().attachChild(shell);
            return shell;
    }
    
    // ===========================================================
    // Additional Methods
    // ===========================================================
    public Shell obtainPoolItem(float pX, float pY) {
    	final Shell shell = obtainPoolItem();
        // Both flags are restored here because recyclePoolItem cleared them.
        shell.setIgnoreUpdate(false);
        shell.setVisible(true);
        
        
        shell.setPosition(pX, pY);
        shell.renewTime();
        return shell;
}	
}
