/*
 * Each coin-pack buy button gets one listener that remembers the pack's list index and price; a
 * click plays the button sound and opens a confirmation dialog whose callback reads both values
 * back from this listener.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

/**
 钱币
 */
final class CoinPurchaseListener extends ClickListener
{
	final ShopScreen screen;
	int itemIndex;
	int price ;
	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);

		screen.stage.addActor(new Dialog("是否购买"+this.price+"个金币",new CoinPurchaseConfirmCallback(this)));




	}

	public CoinPurchaseListener(ShopScreen shopScreen,int itemIndex,int price) {
		super();
		this.screen = shopScreen;
		this.itemIndex  = itemIndex;
		this.price = price;
	}

}
