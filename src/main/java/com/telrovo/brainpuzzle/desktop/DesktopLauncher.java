/*
 * Opens a 480 by 800 LWJGL window that runs the game, and passes a launcher instance in as the
 * host actions. Of those actions, only openUri reaches outside the program, by asking libGDX to
 * open the browser.
 */
package com.telrovo.brainpuzzle.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.telrovo.brainpuzzle.ActionResolver;
import com.telrovo.brainpuzzle.BrainPuzzle;

/**
 * Starts the game in a 480x800 desktop window. As the desktop's ActionResolver it hands links to
 * the browser; the ad, store-rating and share services belong to the phone, so here they are plain
 * stand-ins that only log what was asked.
 */
public class DesktopLauncher implements ActionResolver {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Brain Puzzle";
		config.width = 480;
		config.height = 800;
		// The class is both entry point and ActionResolver, so one instance is created only to
		// hand it to the game.
		new LwjglApplication(new BrainPuzzle(new DesktopLauncher()), config);
	}

	@Override
	public void showOrLoadInterstital() {
		Gdx.app.log("ActionResolver", "stand-in: show interstitial ad");
	}

	@Override
	public void showRated() {
		Gdx.app.log("ActionResolver", "stand-in: rate the game");
	}

	@Override
	public void showShare() {
		Gdx.app.log("ActionResolver", "stand-in: share the game");
	}

	@Override
	public void openUri(String uri) {
		//libGDX 1.4.1 returns nothing here and logs its own error when the browser cannot be opened
		Gdx.net.openURI(uri);
		// The log line is written whatever the outcome, because the call reports nothing back.
		Gdx.app.log("ActionResolver", "asked the browser to open " + uri);
	}
}
