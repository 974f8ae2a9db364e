/*
 * A sprite that expires on its own. The constructor picks a random lifetime, and update flags the
 * shell dead once that many milliseconds pass since creationTime. renewTime, resetDead and
 * setLifeTime let a caller reuse it.
 */
package com.soltetia.tiledmap;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Shell extends Sprite {
	private Random random = new Random();
	private boolean dead;
	private long lifeTime;
	private long creationTime;

	public Shell(float px, float py, ITextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		dead = false;
		// nextInt(7) yields 0 to 6, so the lifetime is 1500 to 4500 ms in 500 ms steps; for
		// example, 2 gives 2500 ms.
		lifeTime = (random.nextInt(7) + 3) * 500;
		creationTime = System.currentTimeMillis();
	}

	public void update() {
		if ((System.currentTimeMillis() - creationTime) >= lifeTime) {
			dead = true;
		}
	}

	public void setDead() {
		this.dead = true;
	}

	public boolean isDead() {
		return dead;
	}

	public void resetDead() {
		this.dead = false;
	}

	public void renewTime() {
		this.creationTime = System.currentTimeMillis();
	}

	public void setLifeTime(int time) {
		lifeTime = time;
	}
}
