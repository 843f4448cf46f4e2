/*
 * Checks the launch without drawing a frame: the Robolectric application is a CmgameApplication,
 * the device's activity is both MainActivity.instance and Gdx.app, and the first screen is a
 * LoginScreen.
 */
package com.ixvitro.star;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.Gdx;
import com.belsara.MainGame;
import com.game.ui.login.LoginScreen;

public class StartTest extends GameTest {
	@Test
	public void theApplicationStartsTheActivityAndTheGameOnItsLoginScreen() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		start("starter"); // no frame yet: the login's answers wait for one
		assertSame(device.activity, MainActivity.instance);
		assertSame(device.activity, Gdx.app);
		assertTrue(MainGame.currentScreen instanceof LoginScreen);
	}
}
