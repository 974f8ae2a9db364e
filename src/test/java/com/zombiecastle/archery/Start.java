package com.zombiecastle.archery;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soltetia.manager.SceneManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of starting the game: Robolectric launches GameActivity, three seconds of game
 * time pass, and the scene then shown is printed. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * Not a GameTestCase and asserts nothing; it only prints the scene.
	 */
	@Test
	public void start() {
		Robolectric.buildActivity(GameActivity.class).setup();
		// Advances the main looper's clock by 3 s so the splash's delayed switch can run;
		// StartTest expects the menu by 2.1 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Scene shown: " + SceneManager.getInstance().getCurrentSceneType());
	}
}
