/*
 * On a click in the pause menu it plays the click sound and adds a new SettingsPanel to the
 * PauseMenu group, where the panel draws above the window added earlier.
 */
package com.game.online.battle;

import com.game.dialog.SettingsPanel;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

final class SettingsListener extends ClickListener {
    final PauseMenu owner;

    SettingsListener(PauseMenu owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(
                event, x, y
        );
        owner.removeListener(this);
        SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
        owner.addActor(new SettingsPanel());
    }
}
