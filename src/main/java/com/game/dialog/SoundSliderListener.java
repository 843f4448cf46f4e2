/*
 * Keeps the sound slider's filled part matching its value: each change replaces the style's
 * knobBefore with a region clipped to 333 times the new value.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SoundSliderListener extends ChangeListener
{
    final SettingsPanel panel;

    SoundSliderListener(SettingsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
        panel.soundSliderStyle.knobBefore = panel.createKnobBefore(panel.soundSlider.getValue());
    }
}
