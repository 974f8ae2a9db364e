package com.zombiecastle.archery;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import com.soltetia.base.BaseScene;
import com.soltetia.manager.ResourcesManager;
import com.soltetia.manager.SFXManager;
import com.soltetia.manager.SceneManager;
import com.soltetia.scene.GameScene;
import com.soltetia.scene.MainMenuScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the game as a person would: launches GameActivity, lets game time pass on the main
 * Looper, touches the screen through the engine and presses the back key. The launch happens once
 * per JVM, as the game's managers keep the first activity.
 */
public abstract class GameTestCase {

	/**
	 * The drag length in pixels.
	 */
	protected static final float PULL = 330;
	/**
	 * Gravity in pixels per second squared, at 32 pixels a metre. shootAt only aims true while
	 * this matches the game world's gravity.
	 */
	private static final float GRAVITY = 15.69064f * 32;

	protected GameActivity activity;

	protected static SharedPreferences prefs() {
		// Uses the same file name as GameData.init, so a test can seed progress before launch.
		return RuntimeEnvironment.getApplication().getSharedPreferences("gamedata", Context.MODE_PRIVATE);
	}

	protected void launch() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/** Launches and waits for the main menu after the splash. */
	protected MainMenuScene launchToMenu() {
		launch();
		// 2.1 s covers the 2 s splash timer with a small margin.
		play(2.1f);
		return (MainMenuScene) scene();
	}

	protected static void play(float seconds) {
		// Game time passes only here: idleFor moves the main looper's clock forward and runs
		// whatever falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected static BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected static Music music() {
		return (Music) get(SFXManager.class, null, "mMusic");
	}

	protected static void touch(int action, float x, float y) {
		ResourcesManager.getInstance().engine.onTouch(new TouchEvent(x, y, action));
	}

	protected static void tap(float x, float y) {
		touch(TouchEvent.ACTION_DOWN, x, y);
		touch(TouchEvent.ACTION_UP, x, y);
		// The short pause lets the engine handle the touches before the test goes on.
		play(0.05f);
	}

	protected static void tap(Entity entity) {
		final float[] center = center(entity);
		tap(center[0], center[1]);
	}

	protected static float[] center(Entity entity) {
		return entity.convertLocalCoordinatesToSceneCoordinates(entity.getWidth() * 0.5f, entity.getHeight() * 0.5f);
	}

	protected static void drag(float fromX, float fromY, float toX, float toY) {
		touch(TouchEvent.ACTION_DOWN, fromX, fromY);
		touch(TouchEvent.ACTION_MOVE, toX, toY);
		touch(TouchEvent.ACTION_UP, toX, toY);
		play(0.02f);
	}

	/**
	 * Drags from the bow by PULL pixels at the low angle whose flight, under gravity, passes
	 * through the scene point (x, y). The arrow leaves from the stretched launch sprite's back.
	 */
	protected static void shootAt(GameScene game, float x, float y) {
		// The arrow starts 51.2 px behind the bow's x.
		final float originX = game.mBow.getX() - 51.2f;
		final double dx = x - originX;
		final double dy = y - game.mBow.getY();
		// Launch speed in px/s: 330 * 0.15 * 32 = 1584.
		final double v = PULL * 0.15f * 32;
		// This is the projectile formula tan(angle) = (v² ± root) / (g·dx). A target out of reach
		// makes the square root NaN.
		final double root = Math.sqrt(v * v * v * v - GRAVITY * (GRAVITY * dx * dx + 2 * dy * v * v));
		// The minus sign picks the lower of the two angles that hit the point.
		final double angle = Math.atan((v * v - root) / (GRAVITY * dx));
		// The drag vector has length PULL and points at the computed angle.
		drag(game.mBow.getX(), game.mBow.getY(), game.mBow.getX() + PULL * (float) Math.cos(angle), game.mBow.getY() + PULL * (float) Math.sin(angle));
	}

	protected void pressBack() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		play(0.05f);
	}

	/** Starts a level as the level select does. */
	protected static GameScene openLevel(int chapter, int level) {
		// The world is loaded before the level, so the level loads in the right chapter; 0.6 s
		// lets the scene come up.
		SceneManager.getInstance().LoadWorld(chapter);
		SceneManager.getInstance().LoadLevel(level);
		play(0.6f);
		return (GameScene) scene();
	}

	@SuppressWarnings("unchecked")
	protected static ArrayList<Entity> children(Entity entity) {
		return (ArrayList<Entity>) get(Entity.class, entity, "mChildren");
	}

	/** Reads a field that the game keeps private; a null target reads a static field. */
	@SuppressWarnings("unchecked")
	protected static <T> T get(Class<?> type, Object target, String name) {
		try {
			final Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(target);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test instead of being skipped.
			throw new AssertionError(e);
		}
	}

	protected static <T> T get(Object target, String name) {
		// getDeclaredField does not search superclasses, so a field inherited by the target's
		// class needs the three-argument form.
		return get(target.getClass(), target, name);
	}
}
