/*
 * Play screen: show() starts a new round and builds a background renderer and a board renderer
 * over one fresh GameWorld. Each frame clears to black, draws the background under the board, then
 * checks the shared isGameScore flag to switch to the scores. The renderers exist only between
 * show() and hide(). Game.setScreen calls show() before resize(), so they are already built when
 * resize runs.
 */
package com.telrovo.brainpuzzle.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.telrovo.brainpuzzle.BrainPuzzle;
import com.telrovo.brainpuzzle.assets.GameAssets;
import com.telrovo.brainpuzzle.model.GameWorld;
import com.telrovo.brainpuzzle.renderer.GameBacgroundRenderer;
import com.telrovo.brainpuzzle.renderer.GameWorldRenderer;

public class GameScreen extends GameAssets implements Screen {
	private final BrainPuzzle game;
	private GameBacgroundRenderer backgroundRenderer;
	private GameWorldRenderer worldRenderer;

	public GameScreen(BrainPuzzle game) {
		this.game = game;
	}

	@Override
	public void show() {
		// newGame() runs first; the tests expect a leftover puzzleMove of 7 to be back at 0 once
		// the screen is shown.
		newGame();
		GameWorld world = new GameWorld();
		backgroundRenderer = new GameBacgroundRenderer(world, false);
		worldRenderer = new GameWorldRenderer(world, false);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		backgroundRenderer.render();
		worldRenderer.render();
		//set by the renderer when the won board is tapped
		if (isGameScore) {
			// setScreen hides this screen, which disposes both renderers, so nothing in this frame
			// may touch them after this line.
			game.setScreen(new ScoreScreen(game));
		}
	}

	@Override
	public void resize(int width, int height) {
		backgroundRenderer.setSize(width, height);
		worldRenderer.setSize(width, height);
	}

	@Override
	public void hide() {
		backgroundRenderer.dispose();
		worldRenderer.dispose();
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}
}
