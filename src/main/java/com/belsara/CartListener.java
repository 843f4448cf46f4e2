/*
 * Click handler for RankingScreen's shop button that plays the click sound and switches the game
 * to a freshly built ShopScreen, recording it in MainGame.currentScreen.
 */
package com.belsara;

import com.game.dialog.ShopScreen;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CartListener extends ClickListener
{
	 final RankingScreen screen;

    CartListener(RankingScreen screen)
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
        // A new ShopScreen is built on each click, and no earlier instance is reused.
        MainGame.currentScreen = new ShopScreen(this.screen.game);
        screen.game.setScreen(MainGame.currentScreen);
    }
}
