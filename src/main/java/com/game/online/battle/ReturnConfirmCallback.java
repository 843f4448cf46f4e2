/*
 * On confirm, sends the leave request; the screen changes when the server answers.
 */
package com.game.online.battle;

import com.belsara.util.ConfirmCallback;

final class ReturnConfirmCallback implements ConfirmCallback {
	final ReturnClickListener owner;

	ReturnConfirmCallback(ReturnClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void onConfirm() {
	    OnlineBattleScreen.leaveRoom();
	}
}
