package com.game.online.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

/**
 * Same input restore as ResumeListener. Resetting the controller and blanking digitDisplay reset
 * the board.
 */
final class RestartListener extends ClickListener {
    final PauseMenu owner;

    private final ChallengeScreen screen;

    RestartListener(PauseMenu owner, ChallengeScreen screen) {
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(
                event, x, y
        );
        owner.setVisible(false);
        // reset() adds backgroundStage to the multiplexer, so it runs before the multiplexer is
        // rebuilt, and the stage is in it once.
        screen.gameLogic.controller.reset();
        screen.inputMultiplexer.clear();
        screen.inputMultiplexer.addProcessor(screen.overlayStage);
        screen.inputMultiplexer.addProcessor(screen.backgroundStage);
        screen.inputMultiplexer.addProcessor(screen.hudStage);
        SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);

        screen.digitDisplay.setText("");

        // The menu is released only after the board state has changed, since clear() disposes its
        // atlas.
        owner.clear();
    }
}
