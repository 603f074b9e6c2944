package com.telrovo.brainpuzzle.model;

/**
 * The world the renderers are built on; they read nothing from it.
 */
public class GameWorld {
}
