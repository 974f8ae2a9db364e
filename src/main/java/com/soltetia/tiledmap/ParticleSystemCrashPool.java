/*
 * Keeps reusable particle systems for a burst effect. Each new system gets its own 80 by 80
 * rectangle emitter, spawns 220 to 280 particles per second with at most 800 alive, and is
 * attached under the game scene's last child. obtainPoolItem(x, y) shows the system, centers its
 * emitter on the point and starts spawning. Recycling stops spawning, removes update handlers,
 * hides the system and stops its updates. Callers must recycle a system to stop its spawning.
 */
package com.soltetia.tiledmap;

import com.soltetia.base.BaseScene;
import com.soltetia.manager.ResourcesManager;
import com.soltetia.scene.GameScene;
import com.zombiecastle.archery.GameActivity;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ParticleSystemCrashPool extends
GenericPool<SpriteParticleSystem>
{
	// ===========================================================
    // Fields
    // ===========================================================
	private ITextureRegion mTextureRegion;
	private IParticleEmitter mParticleEmitter;

	 // ===========================================================
    // Constructors
    // ===========================================================
	protected final GameActivity mParent;
	private BaseScene mScene;
	
	
    public ParticleSystemCrashPool(final ITextureRegion pTextureRegion, final GameActivity pParent, final GameScene gamescene)
    {
            if (pTextureRegion == null)
                    throw new IllegalArgumentException("The texture region must not be NULL");

            mTextureRegion = pTextureRegion;
            // Each allocated system gets its own 80 by 80 emitter like this one, so moving one
            // with setCenter leaves an effect that is still playing where it is.
            mParticleEmitter = new RectangleParticleEmitter(0.0f, 0.0f, 80f, 80f);
            mParent = pParent;
            mScene = gamescene;
    }
    
	@Override
	public synchronized SpriteParticleSystem obtainPoolItem()
    {
		 final SpriteParticleSystem particleSystem = super.obtainPoolItem();
		 // reset runs on each system the pool hands out, new or reused, before any caller-specific
		 // setup.
		 particleSystem.reset();
         return particleSystem;
    }
	
	@Override
	public synchronized void recyclePoolItem(final SpriteParticleSystem particleSystem)
    {
		// Spawning is stopped first, so no new particles appear while the system is being parked.
		particleSystem.setParticlesSpawnEnabled(false);
		// Update handlers that callers added during use are removed, so they cannot fire on the
		// system's next use.
		particleSystem.clearUpdateHandlers();
        particleSystem.setVisible(false);
        // This moves the system entity only; the emitter keeps its last center until the next
        // obtain sets a new one.
        particleSystem.setPosition(-200, -200);
        particleSystem.setIgnoreUpdate(true);
        super.recyclePoolItem(particleSystem);
    }
	
	 // ===========================================================
    // Methods
    // ===========================================================
    @Override
    protected SpriteParticleSystem onAllocatePoolItem()
    {
            // The arguments are the emitter, a minimum rate of 220 and a maximum of 280 particles
            // per second, and a cap of 800 live particles.
            final SpriteParticleSystem particleSystem = new SpriteParticleSystem(new RectangleParticleEmitter(0.0f, 0.0f, 80f, 80f), 220, 280, 800, mTextureRegion, ResourcesManager.getInstance().vbom);
            mScene.getLastChild().attachChild(particleSystem);
            return particleSystem;
    }
    
    // ===========================================================
    // Additional Methods
    // ===========================================================
    public SpriteParticleSystem obtainPoolItem(float pX, float pY) {
    	final SpriteParticleSystem particleSystem = obtainPoolItem();
        particleSystem.setIgnoreUpdate(false);
        particleSystem.setVisible(true);

        // The cast holds because onAllocatePoolItem always builds a RectangleParticleEmitter.
        // Centering it at (400, 300) spawns particles in x 360 to 440 and y 260 to 340.
        final BaseParticleEmitter baseEmitter = (BaseParticleEmitter) particleSystem.getParticleEmitter();
	    baseEmitter.setCenter(pX, pY);

	    // Spawning starts only after the emitter is moved, so no particle appears at the previous
	    // spot.
	    particleSystem.setParticlesSpawnEnabled(true);
        return particleSystem;
	}

}
