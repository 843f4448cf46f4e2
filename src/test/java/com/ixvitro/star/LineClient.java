/*
 * ask writes one request line and blocks reading until an answer with the same code arrives. The
 * socket has a 5 s read timeout, so a missing answer throws instead of hanging the test.
 */
package com.ixvitro.star;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import game.common.protocol.json.Message;

/** A second, plain client of the game's server: one JSON array a line out, "<code>[...]" lines in. */
public final class LineClient implements AutoCloseable {
	private final Socket socket;
	private final BufferedReader in;
	private final Writer out;

	public LineClient(int port) throws Exception {
		socket = new Socket("127.0.0.1", port);
		socket.setSoTimeout(5000);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
	}

	/** Sends [code, args...] and returns the array of the first answer with that code. */
	public Message ask(String code, String... args) throws Exception {
		Message request = new Message();
		request.add(code);
		for (String arg : args)
			request.add(arg);
		out.write(request + "\n");
		out.flush();
		// Lines with other codes are read and dropped, so later calls cannot see them; the match
		// parses everything after the first '>', so <30312>[[…]] gives [[…]].
		for (String line = in.readLine();; line = in.readLine())
			if (line.startsWith("<" + code + ">"))
				return new Message(line.substring(line.indexOf('>') + 1));
	}

	@Override
	public void close() throws Exception {
		socket.close();
	}
}
