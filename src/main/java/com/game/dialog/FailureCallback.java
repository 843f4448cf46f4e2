/*
 * Callback for the failed-purchase dialog; both hooks leave game state and labels unchanged.
 */
package com.game.dialog;

final class FailureCallback implements DialogCallback
{
	final ShopScreen screen;

	public void onCancel()
	{

	}

	public void onConfirm()
	{
	}

	FailureCallback(ShopScreen shopScreen) {
		super();
		this.screen = shopScreen;
	}

}
