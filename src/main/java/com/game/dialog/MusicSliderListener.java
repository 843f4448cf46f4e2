/*
 * Keeps the music slider's filled part in step with its value: on each change it replaces the
 * style's knobBefore with a region clipped to the new value's width.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class MusicSliderListener extends ChangeListener
{
    final SettingsPanel panel;

    MusicSliderListener(SettingsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
      panel.musicSliderStyle.knobBefore = panel.createKnobBefore(panel.musicSlider.getValue());
    }
}
