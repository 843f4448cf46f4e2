/*
 * Plays the shared button-click sound, then has the owning FriendScreen rebuild its friend panel;
 * that rebuild is the whole effect of a click.
 */
package com.game.dialog;

import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LogoutListener extends ClickListener {
	final FriendScreen screen;
	
	LogoutListener(FriendScreen friendScreen) {
		screen = friendScreen;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
		screen.buildFriendPanel();
	}
}
