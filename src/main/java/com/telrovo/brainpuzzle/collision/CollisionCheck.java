/*
 * Point-in-rectangle hit test; all four edges count as inside, so a point on a border shared by
 * two rectangles matches both.
 */
package com.telrovo.brainpuzzle.collision;

public class CollisionCheck {
	//True when the point (px, py) lies in the rectangle with lower-left corner (x, y) and size w by h
	public static boolean isCollisionOccuredRectaPoint(float x, float y, float w, float h, float px, float py){
		return px >= x && px <= x + w && py >= y && py <= y + h;
	}
}
