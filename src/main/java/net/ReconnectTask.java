/*
 * Posted to the libGDX render thread after a session error, it shows an alert whose confirm button
 * exits the game.
 */
package net;

import com.belsara.util.UiHelper;

final class ReconnectTask implements Runnable {

	final SessionHandler handler;
	
	ReconnectTask(SessionHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run () {
		UiHelper.showAlertDialog("网络异常,请重新登录", new ReconnectCallback(this));
	}
}
