/*
 * Confirming a prop purchase only sends message 50061 with the user id, the price tier and a count
 * of 5; gold and props change later, when ShopScreen handles the reply.
 */
package com.game.dialog;

import app.util.GameSettings;
import net.PacketSender;

final class ItemPurchaseConfirmCallback implements DialogCallback
{
	final ItemPurchaseListener parentListener;

	public void onCancel()
	{

	}

	public void onConfirm()
	{

		PacketSender.send(50061, new String[]{ String.valueOf(GameSettings.getInstance().getUserId()), String.valueOf(this.parentListener.priceTier),String.valueOf(5)});




	}

	ItemPurchaseConfirmCallback(ItemPurchaseListener itemPurchaseListener) {
		super();
		this.parentListener = itemPurchaseListener;
	}

}
