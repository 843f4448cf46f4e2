/*
 * Checks that a refused connect is retried about three seconds later and that a connection the
 * server resets brings up the alert.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import com.ixvitro.star.GameTest;
import com.ixvitro.star.MainActivity;

public class ConnectorTest extends GameTest {
	@Test
	public void aFailedConnectIsRetriedAndAnAbruptDropShowsTheAlert() throws Exception {
		boot("lost-1");
		// The socket bound to port 0 is closed again at once, so the port it got has no listener
		// and the first connect is refused.
		try (ServerSocket probe = new ServerSocket(0)) {
			Connector.port = probe.getLocalPort();
		}
		long start = System.currentTimeMillis();
		MainActivity.connector.connect(); // refused: a retry is due in 3 s
		try (ServerSocket back = new ServerSocket(Connector.port)) {
			back.setSoTimeout(5000);
			Socket s = back.accept();
			assertTrue(System.currentTimeMillis() - start >= 2900);
			device.waitFor(0.2);
			// Linger on with a zero timeout makes close send a reset rather than a normal
			// shutdown.
			s.setSoLinger(true, 0);
			s.close(); // a reset
		}
		device.waitFor(0.3);
		assertEquals("网络异常,请重新登录", shadowOf(device.dialog()).getMessage());
	}
}
