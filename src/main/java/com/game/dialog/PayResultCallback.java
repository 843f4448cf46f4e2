/*
 * Receives the billing outcome for a coin pack; only result code 1 sends message 50062 with the
 * user id and the pack's price, and every other code is ignored.
 */
package com.game.dialog;

import app.util.GameSettings;
import cn.cmgame.billing.api.GameInterface;
import net.PacketSender;

final class PayResultCallback implements GameInterface.IPayCallback
{
	final CoinPurchaseConfirmCallback parentCallback;

	public void onResult(int i, String s, Object obj)
	{

		switch (i)
		{
			case 1:
				// 发送同步
				PacketSender.send(50062, new String[]{ String.valueOf(GameSettings.getInstance().getUserId()),String.valueOf(this.parentCallback.parentListener.price)});
				break;
			default:
				break;
		}

	}

	PayResultCallback(CoinPurchaseConfirmCallback coinPurchaseConfirmCallback) {
		super();
		this.parentCallback = coinPurchaseConfirmCallback;
	}

}
