/*
 * Attaches to one friend row group: a click marks that row as selected, and a press on its
 * right-hand area opens options for that friend. Selecting moves the screen's single highlight
 * image into the row and stores a SlotCallback, which DeleteFriendListener later hands to its
 * confirmation dialog.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class FriendSlotListener extends ClickListener {
	final FriendScreen screen;
	private final Group group;
	
	FriendSlotListener(FriendScreen friendScreen, Group group) {
		screen = friendScreen;
		this.group = group;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// Adding the shared image to this group takes it off the previously selected row, since a
		// scene2d actor has only one parent.
		group.addActor(screen.backgroundImage);
		screen.backgroundImage.setPosition(-7f, -4f);
		screen.callback = new SlotCallback(this, group);
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x,
			float y, int pointer, int button) {
		// Coordinates are local to the row; its position in listTable must match its index in
		// friendList, and the title there must be numeric, or parseInt throws.
		if (x > 300f && x < 380f && y > 0 && y<90) {
			String id = screen.friendList.getTitle(screen.listTable.getChildren().indexOf(group, true));
			new OptionSelector(screen, Integer.parseInt(id));
			
		} 
		return super.touchDown(event, x, y, pointer, button);
	}
}
