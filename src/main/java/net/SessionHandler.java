/*
 * Handles MINA events for the game connection. sessionOpened stores the session in
 * Connector.session for senders, and messageReceived records each line and hands messages that are
 * not heartbeats to MainGame.changeScreen. Errors and closes show a toast, and an exception also
 * posts ReconnectTask, which asks the user to exit.
 */
package net;

import com.badlogic.gdx.Gdx;
import com.belsara.MainGame;
import com.belsara.util.UiHelper;

import org.apache.mina.common.IdleStatus;
import org.apache.mina.common.IoHandlerAdapter;
import org.apache.mina.common.IoSession;

public final class SessionHandler extends IoHandlerAdapter {

	MainGame mainGame = new MainGame();
	public static boolean closing = false;
	public static Thread heartbeat = new HeartbeatThread();
	/**
	 * Static flags shared by all handlers; received turns true on the first message and is never
	 * reset here.
	 */
	public static boolean received = false;
	public static String lastMessage = null;
	boolean active = true;

	@Override
	public final void exceptionCaught(IoSession session, Throwable e) {
		UiHelper.showToast("网络异常,请关闭客服端并重新登入");
		Gdx.app.postRunnable(new ReconnectTask(this));
	}

	@Override
	public final void messageReceived(IoSession session, Object message) {
		try {
			
			lastMessage = message.toString();
			Gdx.app.error("通信", "messageReceived：star :" + lastMessage);

			received = true;
			
			// The server heartbeat arrives as <99>, not the bracketed form HeartbeatThread sends,
			// and is only logged.
			if (lastMessage.equals("<99>")) {
				Gdx.app.error("通信", "服务器的心跳" + lastMessage);
			} else {
				this.mainGame.changeScreen(lastMessage);
			}
		} catch (Exception e) {
			Gdx.app.error("通信", "错误:" + e.getMessage());
		}

	}

	@Override
	public final void messageSent(IoSession session, Object message) throws Exception {
		super.messageSent(session, message);
	}

	@Override
	public final void sessionClosed(IoSession session) {
		UiHelper.showToast("网络异常,请关闭客服端并重新登入");
		session.close(true);
	}

	@Override
	public final void sessionCreated(IoSession session) throws Exception {
		super.sessionCreated(session);
	}

	@Override
	public final void sessionIdle(IoSession session, IdleStatus status) throws Exception {
		super.sessionIdle(session, status);
	}

	@Override
	public final void sessionOpened(IoSession session) {
		System.out.println("sessionOpened" + session.getRemoteAddress());
		Connector.session = session;
	}
}
