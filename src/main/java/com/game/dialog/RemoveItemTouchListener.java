/*
 * Watches a friend-request row: a touch released over its right-hand area sends a friend request
 * for that row's name and opens a MessageDialog for the same row.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RemoveItemTouchListener extends ClickListener {
	final FriendScreen screen;
	private final Group group;
	
	RemoveItemTouchListener(FriendScreen friendScreen, Group group) {
		screen = friendScreen;
		this.group = group;
	}
	
	@Override
	public final void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		// The rectangle is in row-local coordinates, and the row index comes from the group's
		// identity position in listTable, which must line up with requestList.
		if (x > 320f && x < 390f && y > 0 && y<90) {
			screen.sendFriendRequest(screen.requestList.getName(screen.listTable.
					getChildren().indexOf(group, true)));
			screen.stage.addActor(new MessageDialog(screen, screen.requestList,
					screen.listTable.getChildren().indexOf(group, true)));
		} 
	}
}
