/*
 * Menu of eight tappable lines. Each frame it redraws them from the shared game settings, so a
 * changed setting shows on the next frame. A tap goes to the line whose band contains it. It
 * clicks when sound is on, then changes a setting, opens another screen, or calls a host action.
 */
package com.telrovo.brainpuzzle.screens;

import com.badlogic.gdx.Gdx;
import com.telrovo.brainpuzzle.BrainPuzzle;
import com.telrovo.brainpuzzle.collision.CollisionCheck;

public class MenuScreen extends TextScreen {
	private static final int NUMBER_OF_ITEMS = 8;

	public MenuScreen(BrainPuzzle game) {
		super(game);
	}

	private String itemText(int item) {
		switch (item) {
		case 0: return "PLAY";
		// The board size is shown as level plus three, so level 0 reads 3 X 3.
		case 1: return "LEVEL : " + (puzzleLevel + 3) + " X " + (puzzleLevel + 3);
		case 2: return "PUZZLE : " + NAME_OF_PUZZLES[puzzleNumber];
		case 3: return "SOUND : " + (isGameSound ? "ON" : "OFF");
		case 4: return "SCORES";
		case 5: return "RATE";
		case 6: return "SHARE";
		default: return "MORE GAMES";
		}
	}

	private void itemSelected(int item) {
		switch (item) {
		case 0: game.setScreen(new GameScreen(game)); break;
		// Level and puzzle both wrap back to 0 after their last value through the modulo.
		case 1: puzzleLevel = (puzzleLevel + 1) % NUMBER_OF_LEVELS; break;
		case 2: puzzleNumber = (puzzleNumber + 1) % NUMBER_OF_PUZZLES; break;
		case 3: isGameSound = !isGameSound; break;
		case 4: game.setScreen(new ScoreScreen(game)); break;
		case 5: game.actionResolver.showRated(); break;
		case 6: game.actionResolver.showShare(); break;
		default: game.actionResolver.openUri("https://play.google.com/store/search?q=telrovo");
		}
	}

	//Item lines are a tenth of the screen high, the first one and a half lines from the top
	private float itemCentreY(int item) {
		// On an 800-px screen, item 0 centres at 680 and item 7 at 120, measured from the bottom.
		return height - (item + 1.5f) * height / 10;
	}

	@Override
	public void render(float delta) {
		backgroundRenderer.render();
		spriteBatch.begin();
		for (int i = 0; i < NUMBER_OF_ITEMS; i++) {
			drawLine(itemText(i), itemCentreY(i));
		}
		spriteBatch.end();
		// Text is drawn and the batch ended before any tap is handled, because switching screens
		// hides this one and disposes its batch and font.
		if (Gdx.input.justTouched()) {
			float touchX = Gdx.input.getX();
			// Input y counts from the top, so it is flipped to match the item centres: a tap 120
			// px from the top lands at 680, the centre of item 0.
			float touchY = height - Gdx.input.getY();
			for (int i = 0; i < NUMBER_OF_ITEMS; i++) {
				// Each band spans the full width and a tenth of the height, centred on its item.
				// Neighbouring bands share a border, and the break gives a tap on that border to
				// the upper item.
				if (CollisionCheck.isCollisionOccuredRectaPoint(0, itemCentreY(i) - height / 20, width, height / 10, touchX, touchY)) {
					// The sound flag is read before the item runs, so the tap that turns sound off
					// still clicks.
					if (isGameSound) {
						clickSound.play();
					}
					itemSelected(i);
					break;
				}
			}
		}
	}
}
