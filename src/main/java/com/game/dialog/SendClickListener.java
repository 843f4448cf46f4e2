package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import data.MonsterTable;

final class SendClickListener extends ClickListener
{
    final ReplyPanel panel;
    private final MonsterTable data;
    private final int index;

    SendClickListener(ReplyPanel panel0, MonsterTable data0, int index0)
    {
        panel  = panel0;
        data  = data0;
        index  = index0;
    }

    /**
     * The panel is hidden before sending. getHp of the record must be a decimal integer string, or
     * parseInt throws NumberFormatException after the panel is already hidden.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);
        panel.setVisible(false);
        FriendScreen.sendMessage(Integer.parseInt(data.getHp(index)), panel.inputArea.getText());
    }
}
