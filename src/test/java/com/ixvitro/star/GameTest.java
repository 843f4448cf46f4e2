/*
 * start points the game's Connector at one server kept for the whole JVM and launches a new device
 * under the given login name; boot adds half a second of frames on top of that, and the device is
 * closed after every test.
 */
package com.ixvitro.star;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import net.Connector;
import stub.device.Device;
import stub.server.GameServer;

/**
 * Base of the tests that run the game: one server stand-in for the JVM, and each test boots the
 * game on the device stand-in as a new process would, with no open session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class GameTest {
	protected static GameServer server;
	protected Device device;

	/** Boots the game signed in as user and draws frames until the login's replies are in. */
	protected Device boot(String user) throws Exception {
		start(user);
		device.waitFor(0.5);
		return device;
	}

	/** Boots the game signed in as user; the login's replies wait for a frame. */
	protected Device start(String user) throws Exception {
		// Port 0 lets the system choose a free port, and later tests reuse the same server.
		if (server == null)
			server = GameServer.start(0);
		Connector.host = "127.0.0.1";
		Connector.port = server.port();
		// A session left over from an earlier test is closed and dropped, so the new device
		// connects afresh.
		if (Connector.session != null)
			Connector.session.close(true).awaitUninterruptibly();
		Connector.session = null;
		// The login name reaches the game through this system property.
		System.setProperty("star.user", user);
		device = Device.start();
		return device;
	}

	@After
	public void closeDevice() throws Exception {
		if (device != null)
			device.close();
	}
}
