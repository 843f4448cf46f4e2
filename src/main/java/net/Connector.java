package net;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;

import org.apache.mina.common.ConnectFuture;
import org.apache.mina.common.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public final class Connector {
	public static IoSession session;
	public static ConnectFuture connectFuture;
	public static NioSocketConnector socketConnector;
	public static int retryCount = 0;
	// The system properties star.host and star.port point the game at another server.
	public static String host = System.getProperty("star.host", "203.0.113.10");
	public static int port = Integer.getInteger("star.port", 20001);

	/**
	 * Blocks the caller until the connect attempt ends. An exception disposes the failed connector
	 * and starts a ReconnectThread that calls connect again after 3000 ms, with no cap on repeats.
	 */
	public final void connect() {
		try {
			socketConnector = new NioSocketConnector();
			// The text-line codec sends every written object as one UTF-8 line and splits input on
			// line ends.
			socketConnector.getFilterChain().addLast("myChain",
					new ProtocolCodecFilter(new TextLineCodecFactory(Charset.forName("UTF-8"))));
			socketConnector.setHandler(new SessionHandler());
			connectFuture = socketConnector.connect(new InetSocketAddress(host, port));
			connectFuture.awaitUninterruptibly();
			// A failed attempt throws here, which starts the ReconnectThread.
			connectFuture.getSession();
		} catch (Exception e) {
			socketConnector.dispose();
			new ReconnectThread(this).start();
		}
	}
}
