/*
 * Draws one background texture stretched over the screen with its own SpriteBatch. The constructor
 * records the screen width and height once, builds a camera, and loads the texture through the
 * inherited initTexture. render draws a frame, and dispose frees the batch and texture, after
 * which render must not be called. setSize has an empty body, so the drawn size stays as recorded
 * at construction.
 */
package com.telrovo.brainpuzzle.renderer;

import com.telrovo.brainpuzzle.assets.GameAssets;
import com.telrovo.brainpuzzle.model.GameWorld;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Extending GameAssets gives access to the texture loader and triggers its static asset setup.
 */
public class GameBacgroundRenderer extends GameAssets{
	private OrthographicCamera cam;

	private SpriteBatch spriteBatch;
	private float width;
	private float height;
	private Texture mainScreenBackgroundTexture;

	public GameBacgroundRenderer(GameWorld gameWorld, boolean debug) {
		this.width = Gdx.graphics.getWidth();
		this.height = Gdx.graphics.getHeight();
		this.cam = new OrthographicCamera(this.width,this.height/this.width);
		cam.update();

		spriteBatch = new SpriteBatch();
		loadTextures();		
	}
	private void loadTextures() {
		//Initiate all the textures
		mainScreenBackgroundTexture = initTexture("data/background.png");	
	}
	public void render(){
		spriteBatch.begin();
		spriteBatch.enableBlending();
		drawBackground();
		spriteBatch.end();
		spriteBatch.disableBlending();
	}
	private void drawBackground(){
		// Uses the size captured in the constructor, so the texture fills the screen as it was at
		// creation.
		spriteBatch.draw(mainScreenBackgroundTexture, 0f, 0f, width, height);
	}
	public void dispose() {
		spriteBatch.dispose();
		mainScreenBackgroundTexture.dispose();
	}
	public void setSize(int w, int h) {}
}
