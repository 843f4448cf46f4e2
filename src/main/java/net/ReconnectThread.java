/*
 * Waits 3000 ms, then calls Connector.connect again; an interrupt during the wait skips that
 * reconnect.
 */
package net;

final class ReconnectThread extends Thread {
	
	final Connector connector;
	
	ReconnectThread(Connector connector) {
		this.connector = connector;
	}

	@Override
	public final void run() {
		try {
			sleep(3000);
			connector.connect();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
