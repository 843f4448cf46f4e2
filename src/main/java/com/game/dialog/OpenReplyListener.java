/*
 * Opens a reply form on click by building a new ReplyPanel for the stored table and record index
 * and adding it as a child of the message dialog.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import data.MonsterTable;

final class OpenReplyListener extends ClickListener
{
    final MessageDialog dialog;
    private final MonsterTable data;
    private final int index;

    OpenReplyListener(MessageDialog dialog, MonsterTable data, int index)
    {
        this.dialog = dialog;
        this.data = data;
        this.index = index;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        // A new panel is added on every click; earlier panels stay in the dialog as hidden or
        // visible children.
        super.clicked(event, x, y);
        ReplyPanel replyPanel = new ReplyPanel(dialog, data, index);
        dialog.addActor(replyPanel);
    }
}
