/*
 * Draws a cell of the opponent's board at its actor's position, using the small texture for its
 * kind, or the small grey texture while Board.greyBlocks is set.
 */
package com.game.board2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.game.core.board.model.TextureAssets;

/**
 * A 22 px cell of the opponent's board. It draws grey while that board is greyed.
 */
public final class BlockTile extends Tile {

	public BlockTile(Board board, int col, int row, int x, int y, int kind) {
		super(board, col, row, x, y, kind);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The flag is read on every frame, so the cell shows its colour again as soon as Explosion
		// clears it.
		if (board.greyBlocks)
			batch.draw(TextureAssets.getInstance().miniGrayTexture, getX(), getY());
		else
			batch.draw(TextureAssets.getInstance().miniRegions[kind][0], getX(), getY());
	}

}
