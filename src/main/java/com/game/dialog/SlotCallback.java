/*
 * Deletes the friend whose row was selected when the delete dialog is confirmed; cancelling leaves
 * the list unchanged.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;

final class SlotCallback implements DialogCallback {
	final FriendSlotListener parent;
	private final Group group;
	
	@Override
	public final void onConfirm() {
		// The row index is looked up at confirm time, so rows shifted by earlier deletions still
		// map correctly; a row no longer in the table gives -1 and is skipped.
		int pos = parent.screen.listTable.getChildren().indexOf(group, true);
		if (pos >= 0) {
			parent.screen.deleteFriend(pos);
		}
	}
	
	SlotCallback(FriendSlotListener friendSlotListener, Group group) {
		parent = friendSlotListener;
		this.group = group;
	}
	
	@Override
	public final void onCancel() {
	}
}
