/*
 * Click handler for RankingScreen's about button that plays the click sound and switches the game
 * to a new AboutScreen, stored in MainGame.currentScreen.
 */
package com.belsara;

import com.game.dialog.AboutScreen;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RewardListener extends ClickListener
{
	 final RankingScreen screen;

    RewardListener(RankingScreen screen)
    {
super();
        this.screen = screen;
    }

@Override
    public final void clicked(InputEvent inputevent, float f, float f1)
    {
        super.clicked(inputevent, f, f1);
        
        SoundPlayer.instance
				.playSound(SoundAssets.getInstance().sounds.clickButton);
        // The screen is built from the stored Game, and MainGame.currentScreen is updated before
        // setScreen runs.
        MainGame.currentScreen = new AboutScreen(this.screen.game);
        screen.game.setScreen(MainGame.currentScreen);
    }
}
