/*
 * Draws a cell of the own board at its actor's position, using the large texture for its kind, or
 * the grey texture while Board.greyGems is set.
 */
package com.game.board2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.game.core.board.model.TextureAssets;

/**
 * A 48 px cell of the own board. It draws grey while the own board is greyed.
 */
public final class GemTile extends Tile {

	public GemTile(Board board, int col, int row, int x, int y, int kind) {
		super(board, col, row, x, y, kind);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The flag is read on every frame, so greying starts and ends with Explosion's flag
		// changes.
		if (board.greyGems)
			batch.draw(TextureAssets.getInstance().grayTexture, getX(), getY());
		else
			batch.draw(TextureAssets.getInstance().mainRegions[kind][0], getX(), getY());
	}

}
