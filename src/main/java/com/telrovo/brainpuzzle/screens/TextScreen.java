/*
 * Base for text screens. show() reads the screen size and creates the background renderer, batch
 * and scaled font, and hide() frees them again, so every show needs a matching hide. Subclasses
 * draw their lines with drawLine between their own batch begin and end.
 */
package com.telrovo.brainpuzzle.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.telrovo.brainpuzzle.BrainPuzzle;
import com.telrovo.brainpuzzle.assets.GameAssets;
import com.telrovo.brainpuzzle.model.GameWorld;
import com.telrovo.brainpuzzle.renderer.GameBacgroundRenderer;

/**
 * A screen of centred text lines over the background: the menu and the high scores.
 */
public abstract class TextScreen extends GameAssets implements Screen {
	protected final BrainPuzzle game;
	protected GameBacgroundRenderer backgroundRenderer;
	protected SpriteBatch spriteBatch;
	protected BitmapFont font;
	protected float width, height;

	public TextScreen(BrainPuzzle game) {
		this.game = game;
	}

	@Override
	public void show() {
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		backgroundRenderer = new GameBacgroundRenderer(new GameWorld(), false);
		spriteBatch = new SpriteBatch();
		font = initFont("fonts/font.fnt", "fonts/font.png");
		// Sized so that an A stands about a thirtieth of the screen high at the current scale: 800
		// / 30 gives roughly 26.7 px.
		font.setScale(height / font.getBounds("A").height / 30);
	}

	//Draws the text centred across the screen and on the height y
	protected void drawLine(String text, float y) {
		// BitmapFont.draw takes the top of the text, so adding half the bounds height centres the
		// line on y, just as taking half the width off x centres it across.
		font.draw(spriteBatch, text, width / 2 - font.getBounds(text).width / 2, y + font.getBounds(text).height / 2);
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void hide() {
		backgroundRenderer.dispose();
		spriteBatch.dispose();
		font.dispose();
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}
}
