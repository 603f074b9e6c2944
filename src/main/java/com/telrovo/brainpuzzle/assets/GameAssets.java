/*
 * Holds the game's shared state and settings in static fields, plus helpers that load fonts,
 * music, sounds and textures from internal files through libGDX. The static initializer runs
 * reloadAssets once when the class is first used. reloadAssets resets the level, puzzle number,
 * player name and sound flag, loads the click sound, then calls newGame to reset the per-round
 * values. newGame can be called alone to start a round without reloading audio. Because loading
 * goes through Gdx.audio, the class must first be touched after the libGDX backend is running.
 */
package com.telrovo.brainpuzzle.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class GameAssets {
	//Number of levels
	public static final int NUMBER_OF_LEVELS = 3;
		public static final float padding = 10f;
		public static int puzzleLevel = 0;
		public static int puzzleNumber = 0;
		public static int PUZZLE_DIVISION = 3;
		public static float puzzle_gape = 2f;
		public static boolean gameTriality = false;
		public static boolean isGameWin = false;
		public static boolean isGameScore = false;
		public static int gameScoreIndex = -1;
		public static final int NUMBER_OF_DROPS = 5;
		//Name of puzzle
		public static final String []NAME_OF_PUZZLES = {"Monica",
														"Anna",
														"Kim",
														"Billy",
														"Jo-Ann",
														"Dolly",
														"Britney",
														"Dona",
														"Victoria",
														"Olga",
														"Kitty",
														"Maggy",
														"Pamela"
														};
		//Number of puzzles
		public static final int NUMBER_OF_PUZZLES = 13;
		public static final int NUMBER_OF_SHUFLE = 5;
		public static int puzzleMove = 0;
		//Game moves and player name
		public static int moveSpeed=10;
		public static String playerName;
		//game sounds
		public static Sound clickSound;
		//Game settings
		public static boolean isGameSound;
	static {
		// Subclasses such as the background renderer also trigger this when they are first used.
		reloadAssets();
	}
	public static void reloadAssets(){
		//Initializing variables and levels
		puzzleLevel = 0;
		puzzleNumber = 0;
		playerName = "Anonymous";
		isGameSound = true;
		//Loading fx sounds
		clickSound = initSound("sounds/click.mp3");
		// Done last so that each per-round field is also reset on a full reload.
		newGame();
	}
	/**
	 * Resets only per-round values; the level, puzzle number, player name and sound setting keep
	 * their current values.
	 */
	public static void newGame(){
		puzzle_gape = 2f;
		gameTriality = false;
		isGameWin = false;
		isGameScore = false;
		gameScoreIndex = -1;
		puzzleMove = 0;
		moveSpeed=10;
	}
	//initializing font
	public static BitmapFont initFont(String fontPath,String fontTexture){
		// The false flag leaves glyphs unflipped, which suits libGDX's y-up coordinates.
		return new BitmapFont(
				Gdx.files.internal(fontPath),
				Gdx.files.internal(fontTexture),false);
	}
	//initializing music
	public static Music initMusic(String path){
		return Gdx.audio.newMusic(Gdx.files.internal(path));
	}
	//initializing sound
	public static Sound initSound(String path){
		return Gdx.audio.newSound(Gdx.files.internal(path));
	}
	//initializing texture
	public static Texture initTexture(String path){
		return new Texture(Gdx.files.internal(path));
	}
}
