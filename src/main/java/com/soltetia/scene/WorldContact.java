/*
 * Listens for Box2D contacts and feeds them into the GameScene passed in. On the start of a
 * contact it takes the first contact point and the bodies' relative velocity there, and uses them
 * to place and aim the scene's particle emitter. When a contact ends, it removes the block that
 * fixture A's body belongs to and hides mArrSprite. The two public helpers compare fixture names
 * in either order and look up a key across two user-data maps.
 */
package com.soltetia.scene;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.zombiecastle.archery.GameActivity;

import java.util.HashMap;

public class WorldContact implements ContactListener {
	protected final GameActivity mParent;
	protected final GameScene mGame;
	/**
	 * Overwritten on each beginContact: vector 1 holds the contact point and vector 2 holds the
	 * relative velocity.
	 */
	private Vector2 mScratchVector2; 
	private Vector2 mScratchVector1; 

	public WorldContact(GameActivity pParent, GameScene pGame) {
		this.mParent = pParent;
		this.mGame = pGame;
	}

	/**
	 * True when both names are non-null, the pair (A, B) matches (A2, B2) in either order, and the
	 * contact is touching; for example A = "wall", B = "ball", A2 = "ball", B2 = "wall" matches
	 * through the swapped order.
	 */
	public boolean isTouching(Contact pContact, String pStringA,String pStringA2, String pStringB, String pStringB2) {
		return ((pStringA != null)
				&& (pStringB != null)
				&& (((pStringB.equals(pStringA2)) && (pStringA.equals(pStringB2))) ||

				((pStringA.equals(pStringA2)) && (pStringB.equals(pStringB2))))
				&& pContact.isTouching());

	}

	/**
	 * Map A is searched first, so a key present in both maps returns A's value; null comes back
	 * when neither map holds the key.
	 */
	public String findUserData(HashMap<String, String> pHashMapA, HashMap<String, String> pHashMapB, String pStringA2) {
		if (pHashMapA.containsKey(pStringA2)) {
			return pHashMapA.get(pStringA2);
		} else if (pHashMapB.containsKey(pStringA2)) {
			return pHashMapB.get(pStringA2);
		}
		return null;
	}

	@Override
    public void beginContact(Contact pContact) {
		
		// Both bodies' user data must be HashMaps, or these casts throw ClassCastException.
		final HashMap<String, String> wallFixtureUserData = (HashMap<String, String>) pContact.getFixtureA().getBody().getUserData();
		final HashMap<String, String> ballFixtureUserData = (HashMap<String, String>) pContact.getFixtureB().getBody().getUserData();
		final Vector2 points = pContact.getWorldManifold().getPoints()[0];
		
		mScratchVector1 = points;
        // Fixture A's velocity at the point minus fixture B's gives the relative velocity, and vel
        // is its magnitude.
        mScratchVector2 = pContact.getFixtureA().getBody()
        					.getLinearVelocityFromWorldPoint(points);
        mScratchVector2.sub(pContact.getFixtureB().getBody()
        					.getLinearVelocityFromWorldPoint(points));
        float vel = mScratchVector2.len();
        
        Vector2 normal = pContact.getWorldManifold().getNormal();
                
        if (mGame.particleSystem != null && mGame.ppe != null) {
        	mGame.mudTime = 0.1f;
        	mGame.particleSystem.setParticlesSpawnEnabled(true);
        	// Manifold points are in metres; multiplying by the pixel-to-meter ratio moves the
        	// emitter to scene pixels.
        	mGame.ppe.setCenter(mScratchVector1.x*PIXEL_TO_METER_RATIO_DEFAULT, mScratchVector1.y*PIXEL_TO_METER_RATIO_DEFAULT);
        	// The normal scaled by the impact speed is subtracted from the relative velocity, and
        	// the result is amplified 16 times; this vector sets the particle speeds.
        	normal.mul(vel);
        	mScratchVector2.sub(normal);
        	mScratchVector2.mul(16);
        	// For a result of (2,1), x speeds fall in -34..30 and y speeds in -1..-33.
        	mGame.initialv.setVelocityX(-mScratchVector2.x-32, -mScratchVector2.x+32);
        	mGame.initialv.setVelocityY(-mScratchVector2.y, -mScratchVector2.y-32);
        	
        }   
    }

	@Override
	public void preSolve(Contact pContact, Manifold oldManifold) {
	
	}

	@Override
	public void endContact(Contact pContact) {
		
		final Body bodyA= pContact.getFixtureA().getBody();
		if(bodyA.getUserData()!=null){
			int mIsTouchShape=-1;
			// A block matches when the user data's string contains that block's hashCode as text;
			// when several blocks match, the last index wins.
			for(int i=0;i<mGame.mBlocks.size();i++)
				if(bodyA.getUserData().toString().contains(String.valueOf(mGame.mBlocks.get(i).hashCode())))
					mIsTouchShape= i;
			
			// -1 means no block matched, so nothing is removed.
			if(mIsTouchShape != -1){
				mGame.removeBlock(mIsTouchShape);
				mGame.mArrSprite.setVisible(false);
			}
		}
		
		
	}

	@Override
	public void postSolve(Contact pContact, ContactImpulse impulse) {
		
		
	}
	
}
