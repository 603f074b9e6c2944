/*
 * Keeps a five-entry high score table in a local file. Each line starts with a three-digit,
 * zero-padded score, and lower scores rank better. getHiScore reads the table and first rebuilds
 * the file with five "999 Anonymous" lines if it is missing or does not have exactly five lines.
 * setHiScore puts a lower score in place of the worst entry, sorts, rewrites the file and returns
 * the new position. Plain string sorting matches numeric order only because of the three-digit
 * padding.
 */
package com.telrovo.brainpuzzle.files;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.Arrays;

public class FileHandlers {
		//Writing high scores to file
		public static int setHiScore(int score,String name){
			String[] hiScoreArray = getHiScore();
			int index = -1;
			
			// Slot 4 is the worst because the list is kept sorted ascending, and its first three
			// characters are the score.
			int lowestInList = Integer.parseInt(hiScoreArray[4].substring(0,3));
			if(score<lowestInList){
				if(!(Gdx.files.local("brainpuzzle_status.ini").exists()))
					initFiles();
				// For example, 42 by Anonymous becomes "042 [ Anonymous ] ", which sorts before
				// "999 Anonymous".
				hiScoreArray[4] = String.format("%03d",score) + " [ "+ name + " ] ";
				Arrays.sort(hiScoreArray);
				FileHandle statusFile = Gdx.files.local("brainpuzzle_status.ini");
				if(statusFile.exists()){
					// Truncates the file, then each sorted entry is appended on its own line.
					statusFile.writeString("", false);
					
					for(int i=0;i<5;i++){
						statusFile.writeString(hiScoreArray[i] + "\n", true);
						// If several entries share this score, index ends at the last of them.
						if(score == Integer.parseInt(hiScoreArray[i].substring(0, 3))){
							index = i;
						}
					}
				}
			}
			// Stays -1 when the score is not lower than the current worst.
			return index;
		}
		//Retrieving high scores
		public static String[] getHiScore(){
			String []hiScoreArray = new String[5];
			
			if(!(Gdx.files.local("brainpuzzle_status.ini").exists())){
				initFiles();
			}
				FileHandle statusFile = Gdx.files.local("brainpuzzle_status.ini");
				if(statusFile.exists()){
					String[] textToReadarr;
					String text = statusFile.readString();
				    textToReadarr = text.split("\n");
				    // Any other line count resets the file, losing the stored scores.
				    if(textToReadarr.length != 5){
						initFiles();
					    text = Gdx.files.local("brainpuzzle_status.ini").readString();
					    textToReadarr =  text.split("\n");
					}
				    for(int i = 0; i<5;i++){
				    	// A blank line leaves its slot null.
				    	if(textToReadarr[i] != null&&!textToReadarr[i].equals("")&&textToReadarr[i].length()>0){
				    		hiScoreArray[i] = textToReadarr[i].trim();
				    	}
				    }
				}
			return hiScoreArray;
		}
		private static void initFiles(){
			FileHandle internalStatusFile = Gdx.files.internal("file/brainpuzzle_status.ini");
			// The bundled copy is only a starting file; its contents are replaced with
			// placeholders just below.
			internalStatusFile.copyTo(Gdx.files.local("brainpuzzle_status.ini"));
			FileHandle statusFile = Gdx.files.local("brainpuzzle_status.ini");
			if(statusFile.exists()){
				statusFile.writeString("", false);
				for(int i=0;i<5;i++){
					statusFile.writeString("999 Anonymous\n", true);
				}
			}
		}

}
