/*
 * Confirms the settings panel: plays the click sound, stores both slider values, hides the panel,
 * then clears it.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

final class ConfirmClickListener extends ClickListener
{
    final SettingsPanel panel;

    ConfirmClickListener(SettingsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);
        /******************** 播放按钮音效  ********************/
        SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
        // Saving has to come before clear, because clear nulls the sliders that saveSettings
        // reads.
        panel.saveSettings();
        panel.hide();
        panel.clear();
    }
}
