/*
 * Forwards a click on the level-end next button: plays the click sound, then calls onNext if a
 * callback was given. The dialog stays on screen; closing it is left to the callback.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

final class LevelEndNextListener extends ClickListener {
    private final LevelEndCallback callback;
    final LevelEndDialog owner;

    LevelEndNextListener(LevelEndDialog owner, LevelEndCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
        if (callback != null) {
            callback.onNext();
        }
    }
}
