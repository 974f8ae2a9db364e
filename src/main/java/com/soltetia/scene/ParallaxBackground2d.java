package com.soltetia.scene;

/**
 * The type of GameScene's background field, which nothing reads.
 */
public class ParallaxBackground2d {
}
