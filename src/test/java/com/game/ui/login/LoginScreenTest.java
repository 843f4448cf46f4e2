/*
 * Boots the game with three login names and checks where each lands: a first login shows the guide
 * (MenuScreen), a second boot under the same name goes to the ranking, and an empty name is
 * refused with a toast on the login screen.
 */
package com.game.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.belsara.RankingScreen;
import com.game.online.battle.MenuScreen;
import com.ixvitro.star.GameTest;

public class LoginScreenTest extends GameTest {
	@Test
	public void aNewUserGoesToTheGuide() throws Exception {
		boot("login-new");
		assertTrue(device.screen() instanceof MenuScreen);
	}

	@Test
	public void aReturningUserGoesToTheRanking() throws Exception {
		// close ends the first device, so the second boot starts as a fresh launch under the same
		// name.
		boot("login-back").close();
		boot("login-back");
		assertTrue(device.screen() instanceof RankingScreen);
	}

	@Test
	public void anEmptyLoginNameIsRefused() throws Exception {
		boot("");
		assertEquals("帐号或者密码错误", device.toast());
		assertTrue(device.screen() instanceof LoginScreen);
	}
}
