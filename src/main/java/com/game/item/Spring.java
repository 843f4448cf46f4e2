/*
 * A board tile drawn from a static region sheet, where the row is the kind and the column is
 * blinkTimer, so activate() shows the blinking frame and deactivate() the normal one. Taps follow
 * two stages: an aligned first tap collects the tile. After activation, an aligned tap plays the
 * destroy sound, starts the colour effect for the kind and removes the matched tiles. While
 * drawing, it overlays row 5 on every matched tile when a match of more than one tile contains a
 * Switch.
 */
package com.game.item;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.game.board.GameBoard;
import com.game.core.board.model.BoardTile;
import com.game.core.board.model.TextureAssets;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import app.util.SortUtils;

public final class Spring extends BoardTile {

    public TextureRegion[][] frames = TextureAssets.getInstance().mainRegions;
    private int hitFlag = 0;

    public Spring(GameBoard board, int col, int row, int x, int y, int kind) {
        super(board, col, row, x, y, kind);
        blinkCount = 0;
    }

    // 激活闪烁效果。
    public void activate() {
        blinkCount = 1;
        blinkTimer = 1;
    }

    @Override
    public void activate(int x, int y) {
        Vector2 tile = new Vector2(col, row);
        // Pixel coordinates become grid cells by integer division by the 48-pixel tile size; for
        // example, y = 200 gives row 4.
        Vector2 touch = new Vector2(x / 48, y / 48);
        if (blinkCount == 0) {
            board.controller.playAnimations();
        }
        if (SortUtils.isAligned(touch,tile)){
            if (blinkCount == 0) {
                SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.selectStar);
                board.controller.collectAt(row,col);
                hitFlag = 0;
            } else if (blinkCount == 1) {
                SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.destroyStar);
                board.colorEffects[board.grid[row][col].kind].start();
                board.colorEffects[board.grid[row][col].kind].setPosition(x, y);
                board.controller.removeMatched();
                hitFlag = 0;
            }
        }
    }


    // 取消激活闪烁效果。
    public void deactivate() {
        blinkCount = 0;
        blinkTimer = 0;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        hitFlag = 0;
        // This class's methods only set blinkTimer to 0 or 1, which selects the sheet column for
        // the normal or blinking frame.
        batch.draw(frames[kind][blinkTimer], getX(), getY());
        if (board.controller.matched.size() > 1){
            for (int i = 0; i < board.controller.matched.size(); i++) {
                if (board.controller.matched.get(i) instanceof Switch){
                    hitFlag = 1;
                }
            }
            for (int i = 0; i < board.controller.matched.size(); i++) {
                if (hitFlag == 1) {
                    batch.draw(frames[5][blinkTimer], board.controller.matched.get(i).getX(), board.controller.matched.get(i).getY());
                }
            }
        }
    }
}
