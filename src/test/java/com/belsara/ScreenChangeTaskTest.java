/*
 * Checks that a ScreenChangeTask hands a parsed reply to MainGame.currentScreen and drops one
 * whose payload is not valid JSON.
 */
package com.belsara;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import game.common.protocol.json.Message;

public class ScreenChangeTaskTest {
	@Test
	public void aReplyReachesTheCurrentScreenAndABadPayloadIsDropped() {
		List<String> got = new ArrayList<String>();
		// The stub screen records each delivery as its code followed by the message text.
		MainGame.currentScreen = new BaseScreen() {
			@Override
			public void onMessage(Message msg, int id) {
				got.add(id + " " + msg);
			}
		};
		try {
			new ScreenChangeTask(null, "<50050>[[\"1\",\"bob\",\"900\"]]").run();
			// The truncated and the non-JSON payloads record nothing, while an empty array is
			// still delivered.
			new ScreenChangeTask(null, "<50050>[[\"1\",").run();
			new ScreenChangeTask(null, "<30311>not json").run();
			new ScreenChangeTask(null, "<30311>[]").run();
			assertEquals("[50050 [[\"1\",\"bob\",\"900\"]], 30311 []]", got.toString());
		} finally {
			// Reset so that later tests never reach the stub.
			MainGame.currentScreen = null;
		}
	}
}
