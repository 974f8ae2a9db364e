/*
 * Keeps reusable ragdolls built from six texture regions: body, head, two arms and two legs. A
 * ragdoll is created only when the pool is empty. It gets all six regions plus the game scene,
 * starts at (0, -580) and is attached under the scene's first child. Recycling clears modifiers,
 * hides it, parks it at (0, -700), stops updates, clears the dead flag and restores full opacity.
 * obtainPoolItem(x, y) re-enables and shows it, places it and calls renewTime.
 */
package com.soltetia.tiledmap;

import com.soltetia.manager.ResourcesManager;
import com.soltetia.scene.GameScene;
import com.zombiecastle.archery.GameActivity;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class RagDollPool extends GenericPool<RagDollSprite>
{
	// ===========================================================
    // Fields
    // ===========================================================
	private ITextureRegion mBodytextureRegion;
	private ITextureRegion mHeadtextureRegion;
	private ITextureRegion mArmtextureRegion;
	private ITextureRegion mArmRtextureRegion;
	private ITextureRegion mLegtextureRegion;
	private ITextureRegion mLegRtextureRegion;
	
     // ===========================================================
    // Constructors
    // ===========================================================
	protected final GameActivity mParent;
	private GameScene mScene;
	
	
    public RagDollPool(final ITextureRegion bodytextureRegion,final ITextureRegion headtextureRegion,
    		final ITextureRegion armtextureRegion,final ITextureRegion armrtextureRegion,final ITextureRegion legtextureRegion,
    		final ITextureRegion legRtextureRegion, final GameActivity pParent, final GameScene gameScene)
    {
            mBodytextureRegion = bodytextureRegion;
            mHeadtextureRegion = headtextureRegion;
            mArmtextureRegion  = armtextureRegion;
            mArmRtextureRegion  = armrtextureRegion;
            mLegtextureRegion  = legtextureRegion;
            mLegRtextureRegion  = legRtextureRegion;
            mParent =pParent;
            mScene = gameScene;
    }
    
	@Override
	public synchronized RagDollSprite obtainPoolItem()
    {
		 final RagDollSprite ragdoll = super.obtainPoolItem();
		 // The superclass returns a recycled ragdoll or allocates one. reset runs in both cases.
		 ragdoll.reset();
         return ragdoll;
    }
	
	@Override
	public synchronized void recyclePoolItem(final RagDollSprite ragdoll)
    {
		// Modifiers from the last use are removed so they cannot move or fade the parked ragdoll.
		ragdoll.clearEntityModifiers();
		ragdoll.setVisible(false);
		ragdoll.setPosition(0, -700);
        ragdoll.setIgnoreUpdate(true);
        ragdoll.resetDead();
        // Opacity goes back to 1.0, so any alpha change made during one use does not carry into
        // the next.
        ragdoll.setAlpha(1.0f);
        super.recyclePoolItem(ragdoll);
    }
	
	 // ===========================================================
    // Methods
    // ===========================================================
    @Override
    protected RagDollSprite onAllocatePoolItem()
    {
            // The scene is passed in as well as used as the parent, so each ragdoll holds a
            // reference to the game scene.
            final RagDollSprite ragdoll = new RagDollSprite(0, -580, mBodytextureRegion,mHeadtextureRegion,mArmtextureRegion,mArmRtextureRegion,mLegtextureRegion,mLegRtextureRegion, mScene, ResourcesManager.getInstance().vbom);
            // The scene must already have at least one child when the first ragdoll is allocated.
            mScene.getFirstChild().attachChild(ragdoll);
            return ragdoll;
    }
    
    // ===========================================================
    // Additional Methods
    // ===========================================================
    public RagDollSprite obtainPoolItem(float pX, float pY) {
    	final RagDollSprite ragdoll = obtainPoolItem();
        // This undoes the flags set by recyclePoolItem, so the ragdoll updates and draws again at
        // its new position.
        ragdoll.setIgnoreUpdate(false);
        ragdoll.setVisible(true);
        
        
        ragdoll.setPosition(pX, pY);
        ragdoll.renewTime();
        return ragdoll;
}	
}
