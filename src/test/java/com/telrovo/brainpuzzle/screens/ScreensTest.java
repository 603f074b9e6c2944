/*
 * Runs the real screens under the headless harness with a mocked host, driving each frame through
 * Game.render(). It taps menu lines, then checks screen switches, setting changes, host calls and
 * click sounds.
 */
package com.telrovo.brainpuzzle.screens;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.audio.Sound;
import com.telrovo.brainpuzzle.ActionResolver;
import com.telrovo.brainpuzzle.BrainPuzzle;
import com.telrovo.brainpuzzle.TestGdx;
import com.telrovo.brainpuzzle.assets.GameAssets;
import org.junit.Before;
import org.junit.Test;

public class ScreensTest {
	private ActionResolver host;
	private BrainPuzzle game;

	@Before
	public void setUp() {
		TestGdx.init();
		host = mock(ActionResolver.class);
		game = new BrainPuzzle(host);
		// create() opens the menu at once, so every test starts on MenuScreen.
		game.create();
	}

	/** Taps menu line k (lines are 80 px high on the 800-px screen, the first from y 80). */
	private void tapMenuLine(int k) {
		// A tap at 120 + 80k from the top flips to 680 - 80k, the centre of item k's band.
		TestGdx.tap(240, 120 + 80 * k);
		game.render();
	}

	@Test
	public void createOpensTheMenu() {
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void eachMenuLineDoesItsActionAndClicksWhenSoundIsOn() {
		GameAssets.clickSound = mock(Sound.class);
		// Stepping the level NUMBER_OF_LEVELS times wraps it back to 0.
		for (int i = 0; i < GameAssets.NUMBER_OF_LEVELS; i++) tapMenuLine(1);
		assertEquals(0, GameAssets.puzzleLevel);
		tapMenuLine(1);
		assertEquals(1, GameAssets.puzzleLevel);
		tapMenuLine(2);
		assertEquals(1, GameAssets.puzzleNumber);
		tapMenuLine(5);
		tapMenuLine(6);
		tapMenuLine(7);
		verify(host).showRated();
		verify(host).showShare();
		verify(host).openUri("https://play.google.com/store/search?q=telrovo");
		// Eight clicks come from NUMBER_OF_LEVELS level taps plus five more, so this count holds
		// only with three levels and sound on at the start.
		verify(GameAssets.clickSound, times(8)).play();
		tapMenuLine(3);
		assertFalse(GameAssets.isGameSound);
		tapMenuLine(5);
		// The sound tap still clicks, because the flag is read before it is toggled, which makes
		// nine; the rate tap after it is silent.
		verify(GameAssets.clickSound, times(9)).play();
		tapMenuLine(4);
		assertTrue(game.getScreen() instanceof ScoreScreen);
		// ScoreScreen goes back only on a tap, which would also call the host, so the menu is set
		// directly.
		game.setScreen(new MenuScreen(game));
		tapMenuLine(0);
		assertTrue(game.getScreen() instanceof GameScreen);
	}

	@Test
	public void gameScreenStartsARoundAndOpensTheScoresOnceTheWonBoardIsTapped() {
		// A leftover move count shows that showing GameScreen resets it to 0.
		GameAssets.puzzleMove = 7;
		game.setScreen(new GameScreen(game));
		game.render();
		assertEquals(0, GameAssets.puzzleMove);
		assertTrue(game.getScreen() instanceof GameScreen);
		// Raising the shared flag directly is enough for the next frame to switch to the scores.
		GameAssets.isGameScore = true;
		game.render();
		assertTrue(game.getScreen() instanceof ScoreScreen);
	}

	@Test
	public void tapOnTheScoresShowsTheInterstitialAndReturnsToTheMenu() {
		game.setScreen(new ScoreScreen(game));
		game.render();
		// A frame with no tap must not ask the host for an ad.
		verify(host, never()).showOrLoadInterstital();
		TestGdx.tap(240, 400);
		game.render();
		verify(host).showOrLoadInterstital();
		assertTrue(game.getScreen() instanceof MenuScreen);
	}
}
