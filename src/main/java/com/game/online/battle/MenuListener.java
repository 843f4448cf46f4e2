/*
 * Returns from the pause menu to the ranking screen after the click sound, then empties the HUD
 * stage and the pause menu.
 */
package com.game.online.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

final class MenuListener extends ClickListener {
    final PauseMenu owner;

    private final ChallengeScreen screen;

    MenuListener(PauseMenu owner, ChallengeScreen screen) {
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(
                event, x, y
        );
        SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
        // returnToRanking runs this screen's hide through Game.setScreen before the HUD stage and
        // the menu are cleared.
        screen.returnToRanking();
        screen.hudStage.clear();
        owner.clear();
    }
}
