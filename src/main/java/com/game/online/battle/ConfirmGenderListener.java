/*
 * Handles the confirm press of a NameDialog: it logs isBoy under the tag sex, then submits the
 * window with isBoy when either gender box is checked, or shows a toast asking the player to
 * choose a gender.
 */
package com.game.online.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.UiHelper;

final class ConfirmGenderListener extends ClickListener {
    final NameDialog owner;

    ConfirmGenderListener(NameDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer,
                             int button) {
        Gdx.app.error("sex", owner.isBoy + "");
        if (owner.boyBox.isChecked() || owner.girlBox.isChecked()) {
            owner.submit(owner.window, owner.isBoy);
        } else {
            UiHelper.showToast("请选择性别");
        }
        return super.touchDown(
                event, x, y, pointer,
                button
        );
    }
}
