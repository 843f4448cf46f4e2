/*
 * Item tab handler: it requests the current prop counts with message 50020 and shows the panel at
 * once; the panel's labels and the prop list are filled only when ShopScreen.onMessage receives
 * the 50020 reply and calls buildItemList.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.util.GameSettings;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import net.PacketSender;

final class ShowPanelListener extends ClickListener
        {
			final ShopScreen screen;
            @Override
            public final void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
				PacketSender.send(50020, new String[]{ GameSettings.getInstance().getUserId() });
				screen.panel.setVisible(true);
            }

            ShowPanelListener(ShopScreen screen) {
                  super();
                  this.screen = screen;
            }

        }
