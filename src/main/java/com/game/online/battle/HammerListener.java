/*
 * Gives the hammer image its press feedback and arming. While any hammers remain, a press enlarges
 * the image by 10 percent, the release restores it, and a click arms the board and plays the click
 * sound; with none left, a click only shows a toast that the item is used up.
 */
package com.game.online.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import com.belsara.util.UiHelper;
import app.util.GameSettings;

/**
 * Clicking only arms the hammer through gameLogic.busy. The count drops in
 * ChallengeScreen.onMessage for method 50202, not here.
 */
final class HammerListener extends ClickListener {
    final ChallengeScreen owner;

    HammerListener(ChallengeScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(
                event, x, y
        );
        if (GameSettings.getInstance().getPropsHammer() > 0) {
            owner.gameLogic.busy = true;
            SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
        } else {
            UiHelper.showToast("道具已经用完");
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer,
                             int button) {
        if (GameSettings.getInstance().getPropsHammer() > 0) {
            // Scaling is about the image origin, which Image leaves at its lower-left corner
            // unless it is set.
            owner.hammerImage.setScale(1.1f);
        }
        return super.touchDown(
                event, x, y, pointer,
                button
        );
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer,
                        int button) {
        if (GameSettings.getInstance().getPropsHammer() > 0) {
            owner.hammerImage.setScale(1f);
        }
        super.touchUp(
                event, x, y, pointer,
                button
        );
    }
}
