/*
 * Base actor for the cells of both battle boards, holding the cell's grid slot and colour kind;
 * Board.removeCell rewrites col and row and slides the actor, and the subclasses draw the texture
 * for kind.
 */
package com.game.board2;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A cell of a battle board. col and row are indices into the board's [col][row] grids; x and y
 * are the cell's pixel position.
 */
public abstract class Tile extends Actor {

	protected Board board;

	/**
	 * handleTouch reads col and row from matched tiles to build the shot, so they must match the
	 * tile's grid slot.
	 */
	public int col;
	public int row;
	public int kind;

	public Tile(Board board, int col, int row, int x, int y, int kind) {
		this.board = board;
		this.col = col;
		this.row = row;
		setX(x);
		setY(y);
		this.kind = kind;
	}

}
