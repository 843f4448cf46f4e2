/*
 * Splits a tagged string into a numeric id and a body, turns the body into a Message and passes
 * both to the current screen. If the body cannot be turned into a Message, nothing is delivered.
 */
package com.belsara;

import game.common.protocol.json.Message;
import net.PacketSender;

final class ScreenChangeTask implements Runnable
{
    private final String text;
    final MainGame game;
    ScreenChangeTask(MainGame game, String text) {
        this.game = game;
        this.text = text;
    }

    @Override
    public final void run() {
        // The text has the form "<id>content".
        int resId = Integer.valueOf(text.substring(text.indexOf("<") + 1, text.indexOf(">")));
        String content = text.substring(text.indexOf(">") + 1);

        Message message;
        try {
            message = PacketSender.create(content);
        }
        catch(Exception ex) {
            return;
        }
        ((BaseScreen)MainGame.currentScreen).onMessage(message, resId);
    }
}
