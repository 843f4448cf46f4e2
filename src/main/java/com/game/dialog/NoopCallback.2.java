package com.game.dialog;

final class NoopCallback implements DialogCallback
{
	final ShopScreen screen;

	public void onCancel()
	{

	}

	public void onConfirm()
	{
	}

	NoopCallback(ShopScreen shopScreen) {
		super();
		this.screen = shopScreen;
	}

}
