/*
 * Hides the message dialog it holds on each click; the dialog stays attached to its parent, so
 * setVisible(true) can show it again.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseDialogListener extends ClickListener
{
    final MessageDialog dialog;

    CloseDialogListener(MessageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);
        dialog.setVisible(false);
    }
}
