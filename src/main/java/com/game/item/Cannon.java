/*
 * A board tile that shows a looping gem animation and handles taps in two stages. A first aligned
 * tap collects the tile through the controller. Once activate() sets blinkCount to 1, another
 * aligned tap plays the destroy sound, starts the colour effect for the tile's kind and removes
 * the matched tiles. While drawing, it also overlays the kind-5 animation on every matched tile
 * whenever the match holds more than one tile and includes a Switch.
 */
package com.game.item;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.game.board.GameBoard;
import com.game.core.board.model.BoardTile;
import com.game.core.board.model.TextureAssets;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import app.util.SortUtils;

/**
 * 炮台
 *
 */
public final class Cannon extends BoardTile {


    public float stateTime;
    public Animation [] animations;
    private int flag = 0;

    public Cannon(GameBoard board, int col, int row, int x, int y, int kind) {
        super(board, col, row, x, y, kind);
        animations = TextureAssets.getInstance().gemAnimations;
        // The animation array comes from TextureAssets and is shared, so setting LOOP here affects
        // every tile that uses this kind.
        animations[kind].setPlayMode(Animation.PlayMode.LOOP);
        blinkCount = 0;
    }

    @Override
    public void activate(int x, int y) {
        Vector2 tile = new Vector2(col, row);
        // Pixels become grid cells by integer division by the 48-pixel tile size; for example, x =
        // 100 gives column 2.
        Vector2 touch = new Vector2(x / 48, y / 48);
        if (blinkCount == 0) {
            board.controller.playAnimations();
        }
        flag = 0;
        if (SortUtils.isAligned(touch,tile)){
            if (blinkCount == 0) {
                board.controller.collectAt(row,col);
                SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.selectStar);
            }else if (blinkCount == 1){
                SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.destroyStar);
                board.colorEffects[board.grid[row][col].kind].start();
                board.colorEffects[board.grid[row][col].kind].setPosition(x, y);
                board.controller.removeMatched();
            }
        }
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

        flag = 0;
        act(parentAlpha);
        stateTime += Gdx.graphics.getDeltaTime();
        batch.draw((TextureRegion) animations[kind].getKeyFrame(stateTime, true), getX(), getY());
        // flag is cleared every frame, so the overlay appears only while a Switch is part of the
        // current match.
        if (board.controller.matched.size() > 1){
            for (int i = 0; i < board.controller.matched.size(); i++) {
                if (board.controller.matched.get(i) instanceof Switch) {
                    flag = 1;
                }
            }
            for (int i = 0; i < board.controller.matched.size(); i++) {
                if (flag == 1) {
                    batch.draw((TextureRegion) animations[5].getKeyFrame(stateTime, true), board.controller.matched.get(i).getX(), board.controller.matched.get(i).getY());
                }
            }
        }
    }

}
