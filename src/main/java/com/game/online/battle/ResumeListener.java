/*
 * Handles the continue button of a PauseMenu: it hides the menu, rebuilds the multiplexer with the
 * overlay, background and HUD stages, plays the click sound and clears the menu. For any mode
 * other than 1 it also resets the board controller and blanks digitDisplay.
 */
package com.game.online.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

final class ResumeListener extends ClickListener {
    final PauseMenu owner;
    private final int mode;

    private final ChallengeScreen screen;

    ResumeListener(PauseMenu owner, int mode, ChallengeScreen screen) {
        this.owner = owner;
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(
                event, x, y
        );
        // Mode 1, used by PauseListener, only resumes. Any other mode also resets the board
        // controller and blanks digitDisplay, as RestartListener does.
        if (mode == 1) {
            owner.setVisible(false);
            // Clearing before re-adding keeps each stage in the multiplexer once, and adds back
            // the backgroundStage that PauseListener removed.
            screen.inputMultiplexer.clear();
            screen.inputMultiplexer.addProcessor(screen.overlayStage);
            screen.inputMultiplexer.addProcessor(screen.backgroundStage);
            screen.inputMultiplexer.addProcessor(screen.hudStage);
            SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);

            // clear empties the menu and disposes its atlas; the hidden group stays in the HUD
            // stage.
            owner.clear();
        } else {
            owner.setVisible(false);
            // As in RestartListener, reset() comes before the multiplexer is rebuilt.
            screen.gameLogic.controller.reset();
            screen.inputMultiplexer.clear();
            screen.inputMultiplexer.addProcessor(screen.overlayStage);
            screen.inputMultiplexer.addProcessor(screen.backgroundStage);
            screen.inputMultiplexer.addProcessor(screen.hudStage);
            SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);

            screen.digitDisplay.setText("");

            owner.clear();
        }
    }
}
