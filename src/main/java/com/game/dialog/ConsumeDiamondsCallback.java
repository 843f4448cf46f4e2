/*
 * Applies a successful grey-prop purchase on the device after a 50061 reply of type "1": it
 * removes 1500 gold, adds 5 grey props and rewrites the coin and gift labels.
 */
package com.game.dialog;

import app.util.GameSettings;

final class ConsumeDiamondsCallback implements DialogCallback
{
	final ShopScreen screen;
	public void onCancel()
	{
		int gold = GameSettings.getInstance().getGold();
		int last_gold  = gold-1500;

		int grey = GameSettings.getInstance().getPropsGrey();
		grey+=5;
		GameSettings.getInstance().setGold(last_gold);
		GameSettings.getInstance().setPropsGrey(grey);

		this.screen.coinLabel.setText(String.valueOf(GameSettings.getInstance().getGold()));
		this.screen.giftLabel.setText(String.valueOf(GameSettings.getInstance().getPropsGrey()));
	}

	public void onConfirm()
	{
		// With 2000 gold and 3 grey props this leaves 500 gold and 8 props, and the labels are
		// reread from GameSettings after both setters run.
		int gold = GameSettings.getInstance().getGold();
		int last_gold  = gold-1500;

		int grey = GameSettings.getInstance().getPropsGrey();
		grey+=5;
		GameSettings.getInstance().setGold(last_gold);
		GameSettings.getInstance().setPropsGrey(grey);

		this.screen.coinLabel.setText(String.valueOf(GameSettings.getInstance().getGold()));
		this.screen.giftLabel.setText(String.valueOf(GameSettings.getInstance().getPropsGrey()));
	}

	ConsumeDiamondsCallback(ShopScreen shopScreen) {
		super();
		this.screen = shopScreen;
	}

}
