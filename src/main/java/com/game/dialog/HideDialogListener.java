/*
 * Reloads the friend request list for the user id held in GameSettings and hides the screen's left
 * and right buttons, so a click swaps the panel to the request view.
 */
package com.game.dialog;

import app.util.GameSettings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HideDialogListener extends ClickListener {
	final FriendScreen screen;
	
	HideDialogListener(FriendScreen friendScreen) {
		screen = friendScreen;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		screen.loadRequestList(GameSettings.getInstance().getUserId());
		screen.rightButton.setVisible(false);
		screen.leftButton.setVisible(false);
	}
}
