/*
 * Base of every scene. The constructor copies the engine, activity, vertex buffer manager and
 * camera from the ResourcesManager singleton, then calls createScene. Subclasses build their
 * content in createScene and answer the back key, their scene type and their own disposal.
 */
package com.soltetia.base;

import com.soltetia.manager.ResourcesManager;
import com.soltetia.manager.SceneManager;
import com.zombiecastle.archery.GameActivity;
import com.zombiecastle.archery.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Every scene of the game: takes the engine handles from ResourcesManager, then builds itself in
 * createScene.
 */
public abstract class BaseScene extends Scene {

	protected Engine engine;
	protected GameActivity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected ShakeCamera camera;

	/**
	 * The handles are copied before createScene so that it can use them. createScene runs inside
	 * this super constructor, before any subclass field initialiser or constructor body, so it
	 * must not rely on them.
	 */
	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
