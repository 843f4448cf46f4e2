/*
 * Opens the delete-friend confirmation dialog with the SlotCallback that the last clicked friend
 * row stored on the screen, and only once a row is selected and the friend list is non-empty.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DeleteFriendListener extends ClickListener {
	final FriendScreen screen;
	
	DeleteFriendListener(FriendScreen friendScreen) {
		screen = friendScreen;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		if (screen.callback != null) {
			if(screen.friendList.getCount() >0){
			screen.stage.addActor(new Dialog("是否要删掉好友?", screen.callback));
			}
		}
	}
}
