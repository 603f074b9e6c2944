/*
 * High-score screen: show() loads the score lines once, and each frame draws them with the latest
 * entry highlighted. Any tap asks the host for an interstitial and returns to the menu.
 */
package com.telrovo.brainpuzzle.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.telrovo.brainpuzzle.BrainPuzzle;
import com.telrovo.brainpuzzle.files.FileHandlers;

public class ScoreScreen extends TextScreen {
	private String[] hiScores;

	public ScoreScreen(BrainPuzzle game) {
		super(game);
	}

	@Override
	public void show() {
		// The base show() must run first, because it sets the size, batch and font that render
		// uses.
		super.show();
		hiScores = FileHandlers.getHiScore();
	}

	@Override
	public void render(float delta) {
		backgroundRenderer.render();
		spriteBatch.begin();
		//Five lines a tenth of the screen apart around the middle, the line just won in yellow
		for (int i = 0; i < hiScores.length; i++) {
			font.setColor(i == gameScoreIndex ? Color.YELLOW : Color.WHITE);
			drawLine(hiScores[i], height / 2 + (2 - i) * height / 10);
		}
		spriteBatch.end();
		if (Gdx.input.justTouched()) {
			game.actionResolver.showOrLoadInterstital();
			game.setScreen(new MenuScreen(game));
		}
	}
}
