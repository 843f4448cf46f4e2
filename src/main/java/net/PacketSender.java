/*
 * Builds a Message from a protocol code plus stringified arguments and writes it through the
 * shared Connector session when one is set.
 */
package net;

import game.common.protocol.json.Message;
import com.badlogic.gdx.Gdx;

public final class PacketSender {
	public static boolean enabled = false;

	public static Message create(String head) {
		return new Message(head);
	}

	public static void send(int code, Object[] args) {
		Message msg = new Message();
		// 加入服务器协议
		msg.add(String.valueOf(code));
		// 加入参数
		for (int i = 0; i < args.length; i++) {
			// String.valueOf writes a null argument as the text "null".
			msg.add(String.valueOf(args[i]));
		}
		if (Connector.session != null) {
			Connector.session.write(msg);
			Gdx.app.error("协议发送", "send:" + msg);
		}
	}
}
