/*
 * Confirm handler for the network-error dialog that ReconnectTask shows; confirming exits the game
 * through MainActivity.
 */
package net;

import com.belsara.util.ConfirmCallback;
import com.ixvitro.star.MainActivity;

final class ReconnectCallback implements ConfirmCallback {

	final ReconnectTask task;
	
	ReconnectCallback(ReconnectTask reconnectTask) {
		task = reconnectTask;
	}

	@Override
	public final void onConfirm() {
		MainActivity.instance.exitGame();
	}
}
