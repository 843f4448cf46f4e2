/*
 * Handles the send button of the friend message window: text in the shared FriendScreen text area
 * goes to the friend at the stored index and the window closes, while empty text raises a warning
 * dialog instead.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ConfirmInputListener extends ClickListener {
	final FriendScreen screen;
	private final int index;
	
	ConfirmInputListener(FriendScreen friendScreen, int index) {
		screen = friendScreen;
		this.index = index;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		if (!FriendScreen.messageArea.getText().equals("")) {
			screen.sendMessage(index, FriendScreen.messageArea.getText());
			screen.messageWindow.setVisible(false);
			
		}
		else {
			screen.stage.addActor(new Dialog("消息不能为空", new EmptyCallback(this)));
		}
	}
}
