/*
 * Drives the friends screen end to end through taps on fixed screen points, with a LineClient on
 * the same server acting as the other players. Each step checks either the label dump of
 * device.show() or the server's own answer to that second client, so both what is drawn and what
 * is stored are verified. Every tap is followed by a short wait so that dialogs and server replies
 * are in place before the next check reads them.
 */
package com.game.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.util.GameSettings;
import com.ixvitro.star.GameTest;
import com.ixvitro.star.LineClient;

public class FriendScreenTest extends GameTest {
	/**
	 * The closing quote is part of the pattern, so only a label with exactly this text matches;
	 * friends-2 does not match a label reading friends-2b.
	 */
	private boolean shows(String text) throws Exception {
		return device.show().contains("Label \"" + text + "\"");
	}

	/**
	 * The 0.2 s wait draws frames so the screen's reaction and any server reply are present before
	 * the next step looks.
	 */
	private void tap(float x, float y) throws Exception {
		device.tap(x, y);
		device.waitFor(0.2);
	}

	@Test
	public void aRequestAcceptedMakesAFriendToWriteToAndDelete() throws Exception {
		boot("friends-1");
		try (LineClient b = new LineClient(server.port())) {
			String a = GameSettings.getInstance().getUserId();
			// Element 1 of the answer is taken as b's user id, which b then passes first in all
			// its later requests.
			String bid = b.ask("10030", "friends-1b").getString(1);
			b.ask("30504", bid, "friends-1", "2");
			tap(239, 548); // skip the guide
			tap(240, 39); // friends, from the ranking: the list, then the pending request
			// The doubled backslash puts a backslash followed by n into the expected text, not a
			// line break.
			assertTrue(shows("friends-1b请求添加您为好友,\\n      是否同意添加?"));
			tap(365, 325); // accept
			tap(365, 325);
			assertTrue(shows("friends-1b"));
			// b's own list must now hold exactly one record for the player: the player's id, then
			// the other fields in the server's order, ending with best 0 and 0.
			assertEquals("[[\"" + a + "\",\"1\",\"friends-1\",\"best 0\",\"0\"]]", b.ask("30312", bid, "1").toString());

			tap(384, 522); // the row's message button
			tap(240, 420);
			device.type("hello b");
			tap(140, 340); // send
			assertTrue(b.ask("10101", bid, "1").toString().contains("\"" + a + "\",\"friends-1\",\"hello b\""));
			assertTrue(shows("friends-1b")); // the friends tab keeps its list

			tap(102, 622); // the friends tab again
			tap(200, 520); // select the row
			tap(360, 162); // delete
			assertTrue(shows("是否要删掉好友?"));
			tap(365, 325);
			assertTrue(shows("好友已经删掉"));
			// The deletion notice is the stage's last actor; its window's background texture is
			// kept so the test can check that it is released once the dialog goes.
			Dialog deleted = (Dialog) ((FriendScreen) device.screen()).stage.getActors().peek();
			Texture background = ((TextureRegionDrawable) deleted.window.getBackground()).getRegion().getTexture();
			try (LineClient c = new LineClient(server.port())) {
				String cid = c.ask("10030", "friends-1c").getString(1);
				// Both b and c now send the same request to the player; after the reload only c's
				// is accepted, and the two lists below tell the two apart.
				b.ask("30504", bid, "friends-1", "2");
				c.ask("30504", cid, "friends-1", "2");
				tap(365, 325); // the list reloads: a dialog a request, c's on top
				assertEquals(0, background.getTextureObjectHandle()); // the dismissed dialog's is freed
				tap(365, 325); // accept c's alone
				// b's empty list shows that its request was not accepted along with c's.
				assertEquals("[]", b.ask("30312", bid, "1").toString());
				assertTrue(c.ask("30312", cid, "1").toString().contains("\"" + a + "\""));
			}
		}
	}

	@Test
	public void aMessageIsShownAndRepliedAndAFriendSearchedAndAsked() throws Exception {
		boot("friends-2");
		String a = GameSettings.getInstance().getUserId();
		try (LineClient b = new LineClient(server.port())) {
			String bid = b.ask("10030", "friends-2b").getString(1);
			// b writes to the player by the player's id before the friends screen opens, so the
			// message is already waiting on the messages tab.
			b.ask("30501", bid, a, "hello a");
			tap(239, 548); // skip the guide
			tap(240, 39); // friends, from the ranking
			tap(252, 622); // the messages tab
			assertTrue(shows("friends-2b"));
			tap(380, 527); // open the message
			assertTrue(shows("hello a"));
			tap(110, 162); // reply
			tap(250, 395);
			device.type("hi b");
			tap(90, 305); // send
			assertTrue(b.ask("10101", bid, "1").toString().contains("\"" + a + "\",\"friends-2\",\"hi b\""));
			// The same request made with the player's id answers an empty array, so the reply
			// ended up only on b's side.
			assertEquals("[]", b.ask("10101", a, "1").toString());

			tap(350, 162); // back to the list
			tap(102, 622); // the friends tab
			tap(120, 162); // search
			tap(180, 482); // nothing typed under the prompt
			tap(370, 480); // look up
			assertTrue(shows("名字不能为空"));
			tap(365, 325);
			tap(180, 482);
			device.type("friends-2b");
			tap(370, 480);
			assertTrue(shows("best 0"));
			tap(180, 482);
			// The backspace trims the field from friends-2b to friends-2.
			device.type("\b"); // "friends-2", the player's own entry
			tap(370, 480);
			// Because shows matches whole labels, friends-2 must be present while the friends-2b
			// result of the previous search must be gone.
			assertTrue(shows("friends-2") && !shows("friends-2b")); // the latest result alone
			tap(180, 482);
			// Typing b restores friends-2b, and the add button then sends the request for that
			// result.
			device.type("b");
			tap(370, 480);
			tap(365, 360); // add
			// b's 10102 answer for "2" must now name the player, which shows that the request
			// reached the server.
			assertTrue(b.ask("10102", bid, "2").toString().contains("\"" + a + "\",\"friends-2\""));
		}
	}
}
