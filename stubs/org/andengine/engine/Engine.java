// Stand-in for AndEngine's Engine: no renderer and no update thread. It keeps the camera, the
// current scene, its update handlers and the managers, and while started it posts a frame on the
// main Looper every 1/60 s. A frame runs the queued runnables, the engine's update handlers, the
// scene (unless it ignores updates) and the camera with its HUD.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

	private static final long FRAME_MILLISECONDS = 1000 / 60;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	/**
	 * Frames run on the main Looper in this stub, unlike AndEngine, which runs its updates on a
	 * separate update thread; runOnUpdateThread here only queues the runnable for the next posted
	 * frame.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastFrameMilliseconds;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			Engine.this.onUpdate((now - Engine.this.mLastFrameMilliseconds) / 1000f);
			Engine.this.mLastFrameMilliseconds = now;
			if (Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastFrameMilliseconds = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mFrame, FRAME_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	/** Hands a touch to the camera's HUD first, then to the current scene. */
	public boolean onTouch(final TouchEvent pSceneTouchEvent) {
		return (this.mCamera.getHUD() != null && this.mCamera.getHUD().onSceneTouchEvent(pSceneTouchEvent))
				|| (this.mScene != null && this.mScene.onSceneTouchEvent(pSceneTouchEvent));
	}
}
