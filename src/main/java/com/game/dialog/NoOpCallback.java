/*
 * Two DialogCallback implementations whose confirm and cancel do nothing; they only hold the
 * friend or shop screen they were created for.
 */
package com.game.dialog;

final class NoOpCallback implements DialogCallback
{
    final FriendScreen owner;

    NoOpCallback(FriendScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onConfirm()
    {
    }

    @Override
    public final void onCancel()
    {
    }
}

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
