/*
 * Forwards a level-end menu click to onMenu when a callback exists; unlike retry and next it plays
 * no click sound, and the dialog stays up.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LevelEndMenuListener extends ClickListener {
    private final LevelEndCallback callback;
    final LevelEndDialog owner;

    LevelEndMenuListener(LevelEndDialog owner, LevelEndCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (callback != null) {
            callback.onMenu();
        }
    }
}
