/*
 * On press it unchecks boyBox, and if girlBox is also unchecked it sets isBoy and dirty to false,
 * logs isBoy under the tag sex and shows girlImage in place of boyImage; with girlBox checked only
 * the uncheck happens.
 */
package com.game.online.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SelectMaleListener extends ClickListener {
    final NameDialog owner;

    SelectMaleListener(NameDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer,
                             int button) {
        owner.boyBox.setChecked(false);
        if (!owner.girlBox.isChecked()) {
            owner.isBoy = false;
            owner.dirty = false;

            Gdx.app.error("sex", owner.isBoy + "");

            owner.girlImage.setVisible(true);
            owner.boyImage.setVisible(false);
        }
        return super.touchDown(
                event, x, y, pointer,
                button
        );
    }
}
