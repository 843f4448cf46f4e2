/*
 * Opens the pause menu from the start button: after the click sound it takes the overlay and
 * background stages out of the multiplexer, leaving the HUD stage to take input, then adds a
 * PauseMenu in mode 1 to the HUD stage.
 */
package com.game.online.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

final class PauseListener extends ClickListener {
    final ChallengeScreen owner;

    PauseListener(ChallengeScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(
                event, x, y
        );
        SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
        owner.inputMultiplexer.removeProcessor(owner.overlayStage);
        owner.inputMultiplexer.removeProcessor(owner.backgroundStage);
        owner.hudStage.addActor(new PauseMenu(owner, 1));
    }
}
