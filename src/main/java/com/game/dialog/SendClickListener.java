/*
 * Sends the typed reply: hides the reply panel, then passes the record's getHp value as an int,
 * along with the text area's content, to FriendScreen.sendMessage.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import data.MonsterTable;

final class SendClickListener extends ClickListener
{
    final ReplyPanel panel;
    private final MonsterTable data;
    private final int index;

    SendClickListener(ReplyPanel panel, MonsterTable data, int index)
    {
        this.panel = panel;
        this.data = data;
        this.index = index;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);
        panel.setVisible(false);
        // Integer.parseInt throws NumberFormatException if the getHp string is not a plain
        // integer, and by then the panel is already hidden.
        FriendScreen.sendMessage(Integer.parseInt(data.getHp(index)), panel.inputArea.getText());
    }
}
