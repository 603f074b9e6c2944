/*
 * Mutable record of one drop: public position, size, texture and speed fields copied straight from
 * the constructor, with no behaviour of its own.
 */
package com.telrovo.brainpuzzle.drops;

import com.badlogic.gdx.graphics.Texture;

//A splash drop that falls and grows after a tile moves
public class Drop {
	public float dropX, dropY, dropW, dropH;
	public Texture dropTexture;
	public float dropSpeed;

	public Drop(float x, float y, float w, float h, Texture texture, float speed) {
		dropX = x;
		dropY = y;
		dropW = w;
		dropH = h;
		dropTexture = texture;
		dropSpeed = speed;
	}
}
