/*
 * A mine tile of kind 5 drawn with the bomb texture. Activating it plays the bomb sound, has the
 * controller explode at its cell and starts the shared BoomFire at the same cell.
 */
package com.game.item;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.board.GameBoard;
import com.game.core.board.model.BoardTile;
import com.game.core.board.model.TextureAssets;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

/**
 * 地雷。
 *
 */
public final class Mine extends BoardTile {

    public TextureRegion texture = TextureAssets.getInstance().bombRegion;

    public Mine(GameBoard board, int col, int row, int x, int y) {
        super(board, col, row, x, y, 5);
    }

    @Override
    public void activate(int x, int y) {
        SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.boob);

        board.controller.explodeAt(row, col);
        // Both calls take the row before the column, and BoomFire converts them to pixel offsets
        // itself.
        board.boomFire.playAt(row, col);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(texture, getX(), getY());
    }

}
