/*
 * Runs an endless loop that sends a heartbeat through the shared Connector session.
 */
package net;

final class HeartbeatThread extends Thread {

	@Override
	public final void run() {
		while (true) {
			try {
				// 每5秒向真实会话发送一次心跳
				if (Connector.session != null && !(Connector.session instanceof NullSession)) {
					Connector.session.write("[\"99\"]");
				}
				sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
