/*
 * Hides the reply panel it was built with when clicked, after the base ClickListener has updated
 * its own pressed and click state.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CancelClickListener extends ClickListener
{
    final ReplyPanel panel;

    CancelClickListener(ReplyPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);
        panel.setVisible(false);
    }
}
