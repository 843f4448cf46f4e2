/*
 * Abstract grid piece drawn as a scene2d Actor. It stores its GameBoard, column, row and kind,
 * places itself at the given pixel position, and leaves activate(x, y) to each concrete tile.
 */
package com.game.core.board.model;

import com.game.board.GameBoard;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 棋子抽象类
 * 
 * 
 */
public abstract class BoardTile extends Actor {

	protected GameBoard board;

	public int col;
	public int row;
	public int kind;
	public int blinkTimer;
	public int blinkCount;

	public BoardTile(GameBoard board, int col, int row, int x, int y, int kind) {
		this.board = board;
		this.col = col;
		this.row = row;
		setX(x);
		setY(y);
		this.kind = kind;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	abstract public void activate(int x, int y);

}
