/*
 * Walks the shop from the ranking screen: coin packs go through GameInterface and credit gold only
 * when it reports payment, while props are paid for with gold after a confirm dialog. Gold and
 * hammer counts are checked on screen and in GameSettings, and the hammer count is also checked on
 * the server.
 */
package com.game.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.util.GameSettings;
import cn.cmgame.billing.api.GameInterface;
import com.ixvitro.star.GameTest;
import com.ixvitro.star.LineClient;

public class ShopScreenTest extends GameTest {
	private boolean shows(String text) throws Exception {
		return device.show().contains("Label \"" + text + "\"");
	}

	/** The dialog's confirm button. */
	private void ok() throws Exception {
		device.tap(365, 325);
		device.waitFor(0.2);
	}

	@Test
	public void coinPacksNeedPaymentAndPropsCostGold() throws Exception {
		boot("shop-1");
		device.tap(239, 548); // skip the guide
		device.waitFor(0.3);
		device.tap(408, 665); // the cart on the ranking screen
		device.waitFor(0.2);

		device.tap(385, 529); // buy the 10 gold pack: billing answers unpaid
		assertTrue(shows("是否购买10个金币"));
		ok();
		// With GameInterface.paid false, confirming leaves the balance at the starting 1000.
		assertFalse(shows("购买成功,现有金币:1010"));
		assertEquals(1000, GameSettings.getInstance().getGold());
		try {
			// The static flag is reset in finally, so an exception here cannot leave later tests
			// paying.
			GameInterface.paid = true;
			device.tap(385, 529);
			ok();
		} finally {
			GameInterface.paid = false;
		}
		assertTrue(shows("购买成功,现有金币:1010"));
		ok();

		device.tap(252, 622); // the props tab
		device.waitFor(0.2);
		assertTrue(shows("1010"));
		device.tap(379, 475); // 5 hammers for 800 gold
		assertTrue(shows("是否购买道具"));
		ok();
		assertTrue(shows("购买成功"));
		ok();
		// Worked: 1010 - 800 leaves 210, which is read from the gold label.
		assertTrue(shows("210"));
		assertEquals(5, GameSettings.getInstance().getPropsHammer());
		try (LineClient client = new LineClient(server.port())) {
			// The server's answer for the player must carry the same five hammers.
			assertEquals("[\"5\",\"0\"]", client.ask("50020", GameSettings.getInstance().getUserId()).toString());
		}

		// 1500 exceeds the 210 left, so only a toast appears, no dialog opens and the gold stays
		// as it was.
		device.tap(379, 275); // 5 greys for 1500 gold: refused at once
		device.waitFor(0.1);
		assertEquals("钱币不足", device.toast());
		assertFalse(shows("是否购买道具"));
		assertEquals(210, GameSettings.getInstance().getGold());
	}
}
