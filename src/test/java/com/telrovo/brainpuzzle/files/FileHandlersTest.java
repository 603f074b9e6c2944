/*
 * Checks the high-score file through FileHandlers. Scores are five lines ranked by fewest moves,
 * and setHiScore returns the new entry's index or -1. A file without five lines is reset.
 */
package com.telrovo.brainpuzzle.files;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.telrovo.brainpuzzle.TestGdx;
import org.junit.Before;
import org.junit.Test;

public class FileHandlersTest {
	private static final String[] FRESH = {"999 Anonymous", "999 Anonymous", "999 Anonymous", "999 Anonymous", "999 Anonymous"};

	@Before
	public void setUp() {
		TestGdx.init();
	}

	@Test
	public void fewerMovesRankHigherAndOnlyBeatingTheFifthEnters() {
		assertArrayEquals(FRESH, FileHandlers.getHiScore());
		// 500 beats the fresh 999 entries and goes first; 30 then pushes it down, and 700 lands
		// third, after 30 and 500.
		assertEquals(0, FileHandlers.setHiScore(500, "Ann"));
		assertEquals(0, FileHandlers.setHiScore(30, "Bob"));
		assertEquals(2, FileHandlers.setHiScore(700, "Cy"));
		// 999 only ties the fifth line, so it does not enter and -1 comes back.
		assertEquals(-1, FileHandlers.setHiScore(999, "Dee"));
		// Entries are stored as moves padded to three digits, followed by the name in brackets,
		// unlike the fresh lines.
		assertArrayEquals(new String[] {"030 [ Bob ]", "500 [ Ann ]", "700 [ Cy ]", "999 Anonymous", "999 Anonymous"},
				FileHandlers.getHiScore());
	}

	@Test
	public void aFileWithoutFiveLinesIsReset() {
		// With only two lines, reading resets the file to the five fresh entries and writes them
		// back.
		Gdx.files.local("brainpuzzle_status.ini").writeString("120 [ Kim ]\n300 [ Jo ]\n", false);
		assertArrayEquals(FRESH, FileHandlers.getHiScore());
		assertEquals(5, Gdx.files.local("brainpuzzle_status.ini").readString().split("\n").length);
	}
}
