/*
 * Confirming the coin dialog starts a paid order: the pack index becomes a billing code, the clock
 * gives an order number, and doBilling reports back to PayResultCallback.
 */
package com.game.dialog;

import cn.cmgame.billing.api.GameInterface;
import com.ixvitro.star.MainActivity;
import java.util.Date;

final class CoinPurchaseConfirmCallback implements DialogCallback
{
	final CoinPurchaseListener parentListener;

	public void onCancel()
	{

	}

	public void onConfirm()
	{
		MainActivity activity = MainActivity.instance;// 当前Activity
		// 计费点编号，由序号补零生成
		String typeCodeID;
		// Index 0 gives "001", index 8 gives "009" and index 9 gives "010"; codes stay three
		// digits for indices below 99.
		if (parentListener.itemIndex < 9) {
			typeCodeID = "00" + (parentListener.itemIndex + 1);
		} else {
			typeCodeID = "0" + (parentListener.itemIndex + 1);
		}
		// 用系统时间的毫秒值生成订单号
		String orderId1 = (new StringBuilder(String.valueOf(new Date().getTime()))).append("XYZ")
				.toString();

		System.out.println((new StringBuilder("pay serial no=")).append(
				orderId1).toString());

		GameInterface.doBilling(activity, true, 2, typeCodeID, orderId1,
				new PayResultCallback(this));
	}

	CoinPurchaseConfirmCallback(CoinPurchaseListener coinPurchaseListener) {
		super();
		this.parentListener = coinPurchaseListener;
	}

}
