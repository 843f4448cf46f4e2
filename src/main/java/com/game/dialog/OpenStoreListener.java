/*
 * Back button handler: it plays the click sound and switches the game to a new RankingScreen,
 * keeping MainGame.currentScreen in step with the shown screen.
 */
package com.game.dialog;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.MainGame;
import com.belsara.RankingScreen;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

final class OpenStoreListener extends ClickListener
        {
			final ShopScreen screen;
            public final void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
				SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
				// The field is set before setScreen so both refer to the same screen; setScreen
				// then calls hide on this ShopScreen, which disposes its atlas and stage.
				MainGame.currentScreen = new RankingScreen(game);
				game.setScreen(MainGame.currentScreen);
            }

			private final Game game;

			OpenStoreListener(ShopScreen shopScreen, Game game) {
                  super();
                  this.screen = shopScreen;
				  this.game = game;
            }

        }
