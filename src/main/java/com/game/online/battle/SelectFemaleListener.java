/*
 * On press it unchecks girlBox, and if boyBox is also unchecked it sets dirty and isBoy to true,
 * logs isBoy under the tag sex and shows boyImage in place of girlImage; with boyBox checked only
 * the uncheck happens.
 */
package com.game.online.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SelectFemaleListener extends ClickListener {
    final NameDialog owner;

    SelectFemaleListener(NameDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer,
                             int button) {
        owner.girlBox.setChecked(false);
        if (!owner.boyBox.isChecked()) {
            owner.dirty = true;
            owner.isBoy = true;

            Gdx.app.error("sex", owner.isBoy + "");

            owner.girlImage.setVisible(false);
            owner.boyImage.setVisible(true);
        }
        return super.touchDown(
                event, x, y, pointer,
                button
        );
    }
}
