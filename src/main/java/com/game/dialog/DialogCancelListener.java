/*
 * Runs the cancel button of a Dialog: plays the click sound, calls onCancel when a callback was
 * given, then dismisses the dialog, freeing its atlas and texture.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

final class DialogCancelListener extends ClickListener {
    private final DialogCallback callback;
    final Dialog dialog;

    DialogCancelListener(Dialog dialog, DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
        // The callback runs before dismiss, so it still sees the dialog attached and its resources
        // alive.
        if (callback != null) {
            callback.onCancel();
        }
        dialog.dismiss();
    }
}
