/*
 * Applies a successful hammer purchase on the device after a 50061 reply of type "2": it removes
 * 800 gold, adds 5 hammers and refreshes the coin label and diamondLabel, which shows the hammer
 * count.
 */
package com.game.dialog;

import app.util.GameSettings;

final class ConsumeGoldCallback implements DialogCallback
{
	final ShopScreen screen;
	public void onCancel()
	{

		int gold = GameSettings.getInstance().getGold();
		int last_gold  = gold-800;

		int number = GameSettings.getInstance().getPropsHammer();
		number+=5;
		GameSettings.getInstance().setGold(last_gold);
		GameSettings.getInstance().setPropsHammer(number);

		this.screen.coinLabel.setText(String.valueOf(GameSettings.getInstance().getGold()));
		this.screen.diamondLabel.setText(String.valueOf(GameSettings.getInstance().getPropsHammer()));
	}

	public void onConfirm()
	{
		// With 1000 gold and 2 hammers this leaves 200 gold and 7 hammers; both labels are reread
		// from GameSettings after the setters run.
		int gold = GameSettings.getInstance().getGold();
		int last_gold  = gold-800;

		int number = GameSettings.getInstance().getPropsHammer();
		number+=5;
		GameSettings.getInstance().setGold(last_gold);
		GameSettings.getInstance().setPropsHammer(number);

		this.screen.coinLabel.setText(String.valueOf(GameSettings.getInstance().getGold()));
		this.screen.diamondLabel.setText(String.valueOf(GameSettings.getInstance().getPropsHammer()));
	}

	ConsumeGoldCallback(ShopScreen shopScreen) {
		super();
		this.screen = shopScreen;
	}

}
