/*
 * Drives the board renderer frame by frame with scripted taps and reads its private boards through
 * reflection. It checks sliding a tile next to the blank, the solvability of fresh boards at every
 * level, winning with the last move, and renaming the player. offsetX and offsetY locate the
 * blank, and boards are indexed [column][row].
 */
package com.telrovo.brainpuzzle.renderer;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.telrovo.brainpuzzle.TestGdx;
import com.telrovo.brainpuzzle.assets.GameAssets;
import com.telrovo.brainpuzzle.files.FileHandlers;
import com.telrovo.brainpuzzle.model.GameWorld;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import java.lang.reflect.Field;

public class GameWorldRendererTest {
	private GameWorldRenderer renderer;

	@Before
	public void setUp() {
		TestGdx.init();
		renderer = new GameWorldRenderer(new GameWorld(), false);
	}

	/**
	 * Returns the renderer's own array, so writes through it change the live board.
	 */
	private int[][] board(String name) throws Exception {
		Field field = GameWorldRenderer.class.getDeclaredField(name);
		field.setAccessible(true);
		return (int[][]) field.get(renderer);
	}

	/** Taps the centre of cell (i, j) on the 460-px board that starts 170 px up a 780-px drawing area. */
	private void tapCell(int i, int j) {
		int n = GameAssets.PUZZLE_DIVISION;
		// For n = 3, cell (0, 0) maps to x 86 and a top-based y of 246, so row 0 is the top row.
		TestGdx.tap(10 + 460f * (i + 0.5f) / n, 800 - (170 + 460f * (n - 0.5f - j) / n));
		// Only the first of these frames sees the tap; the others let the move play out before
		// anything is checked.
		renderFrames(30);
	}

	private void renderFrames(int frames) {
		for (int f = 0; f < frames; f++) renderer.render();
	}

	@Test
	public void tapBesideTheBlankSlidesTheTileAndCountsAMove() throws Exception {
		int blankX = renderer.offsetX, blankY = renderer.offsetY;
		// Uses the right neighbour, or the left one when the blank is in the last column.
		int tileX = blankX + 1 < GameAssets.PUZZLE_DIVISION ? blankX + 1 : blankX - 1;
		int tile = board("puzzleCheck")[tileX][blankY];
		// Tapping the blank itself, and then a point left of the board's 10-px margin, must
		// neither move a tile nor count a move.
		tapCell(blankX, blankY);
		TestGdx.tap(5, 795);
		renderFrames(30);
		assertEquals(0, GameAssets.puzzleMove);
		assertEquals(blankX, renderer.offsetX);

		tapCell(tileX, blankY);
		assertEquals(1, GameAssets.puzzleMove);
		assertEquals(tileX, renderer.offsetX);
		// The tapped tile's number now sits where the blank was, and the blank has taken its cell.
		assertEquals(tile, board("puzzleCheck")[blankX][blankY]);
	}

	@Test
	public void freshBoardsAreSolvable() throws Exception {
		for (int level = 0; level < GameAssets.NUMBER_OF_LEVELS; level++) {
			GameAssets.puzzleLevel = level;
			for (int k = 0; k < 10; k++) {
				// A new renderer is built for each board, and n is read after it is built, at the
				// current level.
				renderer = new GameWorldRenderer(new GameWorld(), false);
				int n = GameAssets.PUZZLE_DIVISION;
				int[] cells = new int[n * n];
				for (int i = 0; i < n; i++)
					for (int j = 0; j < n; j++) cells[n * j + i] = board("puzzleCheck")[i][j] - 1;
				// Each move swaps the blank with a neighbour, so a board is solvable when the parity of its
				// permutation equals that of the blank's distance from the home of the number it holds.
				int swaps = 0;
				// Cycle sort counts the swaps. Each swap puts one number home, so the parity of
				// the count is that of the permutation: for cells {1, 0, 2}, one swap gives odd.
				for (int c = 0; c < cells.length; c++)
					while (cells[c] != c) {
						int t = cells[c]; cells[c] = cells[t]; cells[t] = t; swaps++;
					}
				// The blank holds a number too; its home is that number's row-major cell, column
				// home % n and row home / n.
				int home = board("puzzleCheck")[renderer.offsetX][renderer.offsetY] - 1;
				int distance = Math.abs(renderer.offsetX - home % n) + Math.abs(renderer.offsetY - home / n);
				assertEquals("level " + level + " board " + k, distance % 2, swaps % 2);
			}
		}
	}

	@Test
	public void lastMoveWinsEntersTheScoreAndATapOpensTheScores() throws Exception {
		int[][] check = board("puzzleCheck"), original = board("puzzleOriginal");
		// Copies three solved columns into the live board, swaps the first cells of columns 0 and
		// 1, and puts the blank at (1, 0), one move from solved.
		for (int i = 0; i < 3; i++) check[i] = original[i].clone();
		check[0][0] = original[1][0];
		check[1][0] = original[0][0];
		renderer.offsetX = 1;
		renderer.offsetY = 0;
		// Sliding cell (0, 0) into the blank restores the solved order, a win in one move that is
		// saved as 001 at the top of the scores.
		tapCell(0, 0);
		assertTrue(GameAssets.isGameWin);
		assertEquals(0, GameAssets.gameScoreIndex);
		assertEquals("001 [ Anonymous ]", FileHandlers.getHiScore()[0]);

		// Frames without a tap leave isGameScore down; only the later tap on the won board raises
		// it.
		renderFrames(100);
		assertFalse(GameAssets.isGameScore);
		TestGdx.tap(240, 400);
		renderer.render();
		assertTrue(GameAssets.isGameScore);
	}

	@Test
	public void tapOnThePlayerNameRenamesTrimmedToTenAndCancelKeepsIt() {
		// A tap at (360, 100) lies above the board, whose top is 170 px from the top edge, and
		// opens the name dialog.
		TestGdx.tap(360, 100);
		renderer.render();
		ArgumentCaptor<Input.TextInputListener> dialog = ArgumentCaptor.forClass(Input.TextInputListener.class);
		verify(TestGdx.input).getTextInput(dialog.capture(), eq("Input Your Name"), eq("Anonymous"));
		// The name is trimmed, then cut to ten characters, so the 15 letters become Abcdefghij;
		// cancel leaves the name as it was.
		dialog.getValue().input("  Abcdefghijklmno ");
		assertEquals("Abcdefghij", GameAssets.playerName);
		dialog.getValue().canceled();
		assertEquals("Abcdefghij", GameAssets.playerName);
	}
}
