/*
 * A passive switch tile of kind 6 drawn with the props texture. Taps do nothing; only activate()
 * and deactivate() change its blink state. Its presence in the controller's matched list turns on
 * the extra overlay that Cannon and Spring draw.
 */
package com.game.item;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.board.GameBoard;
import com.game.core.board.model.BoardTile;
import com.game.core.board.model.TextureAssets;

/**
 * 开关。
 *
 */
public final class Switch extends BoardTile {

    public TextureRegion texture = TextureAssets.getInstance().propsRegion;

    public Switch(GameBoard board, int col, int row, int x, int y) {
        super(board, col, row, x, y, 6);

        blinkCount = 0;
    }

    @Override
    public void activate(int x, int y) {
        // 开关是被动激活的
    }

    public void activate() {
        blinkCount = 1;
        blinkTimer = 1;
    }

    public void deactivate() {
        blinkCount = 0;
        blinkTimer = 0;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        batch.draw(texture, getX(), getY());
    }

}
