/*
 * A walking enemy sprite. While its moving or running flag is set, update moves it horizontally in
 * 50 ms steps by xSpeed times Speed pixels, where xSpeed is -1 for left or +1 for right. Direction
 * changes set the sign and the flip together, and setDead(true) stops all activity and hides the
 * sprite. timeLeft subtracts the accumulated pauseTime from the wall-clock time since creation. A
 * hidden 30x30 Rectangle child moves with the sprite and is returned by getRecBox.
 */
package com.soltetia.tiledmap;

import com.soltetia.manager.ResourcesManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Zombie extends AnimatedSprite {
	public static enum ZombieActionType {
		RUNNING, EATING, MOVING
	};

	private Sprite mdun;
	private boolean isdead = false;
	private boolean running = false;
	private boolean moving = true;
	private boolean eating = false;
	private boolean wasScared = true;
	private final long lifeTime = 20000;
	private float life = 100;
	private float Speed = 2f;
	private float xSpeed = 1f;
	private long creationTime;
	private long stepTime = System.currentTimeMillis();
	private long pauseTime = 0;
	private boolean facetoleft = true;
	private int type = 1;
	private Rectangle RecBox;

	public Zombie(float px, float py, ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		creationTime = System.currentTimeMillis();
		// The rectangle is a child, so these coordinates are relative to the zombie: near its
		// centre, raised 15 px.
		RecBox = new Rectangle(this.getWidth() * 0.5f,
				this.getHeight() * 0.5f + 15f, 30, 30, ResourcesManager
						.getInstance().vbom);
		this.attachChild(RecBox);
		RecBox.setVisible(false);
		if (facetoleft) {
			xSpeed = -1;
		} else {
			xSpeed = 1;
			// Let's flip the sprite
			this.setFlippedHorizontal(true);
		}
	}

	public float getLife() {
		return life;
	}

	public void setLife(float mlife) {
		this.life = mlife;
	}

	public float getSpeed() {
		return Speed;
	}

	public void setSpeed(float speed) {
		this.Speed = speed;
	}

	public void update() {
		float currX = this.getX();
		float currY = this.getY();

		// At most one step per call, even after a long frame. With Speed 2 facing left, moving
		// shifts x by -2 and running by -4. moving is checked first, so running applies only when
		// moving is false.
		if ((System.currentTimeMillis() - stepTime) >= 50) {
			stepTime = System.currentTimeMillis();
			if (moving) {
				currX += xSpeed * Speed;
				this.setPosition(currX, currY);
			} else if (running) {
				currX += 2 * xSpeed * Speed;
				this.setPosition(currX, currY);
			}
		}
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isDead() {
		return isdead;
	}

	public void setDead(boolean dead) {
		this.isdead = dead;
		// setDead(false) only clears the flag; movement flags and visibility are not restored.
		if (isdead) {
			eating = false;
			moving = false;
			running = false;
			this.stopAnimation(0);
			this.setVisible(false);
		}
	}

	public boolean isMoving() {
		return moving;
	}

	public boolean isEating() {
		return eating;
	}

	public boolean isWasScared() {
		return wasScared;
	}

	public void setWasScared(boolean wasScared) {
		this.wasScared = wasScared;
	}

	public float timeLeft() {
		// Seconds since creationTime minus the paused time. update() times its steps with
		// stepTime, so creationTime stays the moment of creation.
		return (System.currentTimeMillis() - creationTime - pauseTime) / 1000f;
	}

	public float getLifeTime() {
		// A lifeTime of 20000 ms gives 20.0.
		return lifeTime / 1000f;
	}

	public long getPauseTime() {
		return pauseTime;
	}

	public void setPauseTime(long pauseTime) {
		this.pauseTime = pauseTime;
	}

	public void addPauseTime(long pauseTime) {
		this.pauseTime += pauseTime;
	}

	public void setDirection(boolean dir) {
		// Only stores the facing. xSpeed and the flip stay unchanged; changeDirectionToLeft and
		// changeDirectionToRight update all three.
		this.facetoleft = dir;
	}

	public void changeDirectionToRight() {
		xSpeed = 1;
		// Flips only when the facing actually changes, so calling this twice does not undo the
		// turn.
		if (facetoleft) {
			this.setFlippedHorizontal(true);
		}
		facetoleft = false;
	}

	public void changeDirectionToLeft() {
		xSpeed = -1;
		if (!facetoleft) {
			this.setFlippedHorizontal(false);
		}
		facetoleft = true;
	}

	public void setType(int t) {
		type = t;
	}

	public int getType() {
		return type;
	}

	public Rectangle getRecBox() {
		return RecBox;
	}

}
