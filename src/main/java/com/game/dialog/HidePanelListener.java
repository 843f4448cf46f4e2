/*
 * Click handler for the coin tab: after the button sound it rebuilds the coin pack list in the
 * shared scroll pane and hides the panel with the prop counters, undoing what ShowPanelListener
 * shows.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

final class HidePanelListener extends ClickListener
        {
			final ShopScreen screen;
            @Override
            public final void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
				screen.buildCoinList();
				screen.panel.setVisible(false);
            }

            HidePanelListener(ShopScreen screen) {
                  super();
                  this.screen = screen;
            }

        }
