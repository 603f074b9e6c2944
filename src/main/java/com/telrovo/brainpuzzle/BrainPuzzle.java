/*
 * Root game: holds the host's ActionResolver for the screens to call and opens the menu when the
 * framework calls create().
 */
package com.telrovo.brainpuzzle;

import com.badlogic.gdx.Game;
import com.telrovo.brainpuzzle.screens.MenuScreen;

public class BrainPuzzle extends Game {
	//Host actions, kept for the screens
	public final ActionResolver actionResolver;

	public BrainPuzzle(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
	}

	@Override
	public void create() {
		setScreen(new MenuScreen(this));
	}
}
