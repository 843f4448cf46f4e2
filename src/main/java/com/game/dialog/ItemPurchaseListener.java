/*
 * Buy-button handler for the two prop entries: it checks the locally stored gold against the
 * tier's price before opening the confirmation dialog, whose callback reads priceTier back from
 * this listener.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.util.GameSettings;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import com.belsara.util.UiHelper;

final class ItemPurchaseListener extends ClickListener
        {
			final ShopScreen screen;
			int priceTier ;
            @Override
            public final void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);

				// Tier 2 costs 800 and tier 1 costs 1500, matching ConsumeGoldCallback and
				// ConsumeDiamondsCallback; with 1000 gold tier 2 passes while tier 1 shows the
				// toast.
				if(GameSettings.getInstance().getGold()<800 && this.priceTier == 2){

					UiHelper.showToast("钱币不足");
				}else if(GameSettings.getInstance().getGold()<1500 && this.priceTier == 1){

					UiHelper.showToast("钱币不足");
				}else{
					screen.stage.addActor(new Dialog("是否购买道具",new ItemPurchaseConfirmCallback(this)));
				}


            }

			public ItemPurchaseListener(ShopScreen shopScreen,int priceTier) {
					super();
					this.screen = shopScreen;
				this.priceTier  = priceTier;
			}

        }
