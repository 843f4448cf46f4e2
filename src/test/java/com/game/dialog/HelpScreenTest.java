/*
 * Checks that the two top buttons of the ranking open the help and about screens, and that the
 * back point at (40, 730) returns to the ranking from each.
 */
package com.game.dialog;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.belsara.RankingScreen;
import com.ixvitro.star.GameTest;

public class HelpScreenTest extends GameTest {
	@Test
	public void helpAndAboutOpenFromTheRankingAndGoBack() throws Exception {
		boot("help-1");
		device.tap(239, 548); // the guide's skip
		device.tap(140, 39);
		assertTrue(device.screen() instanceof HelpScreen);
		device.tap(40, 730); // back
		assertTrue(device.screen() instanceof RankingScreen);
		device.tap(340, 39);
		assertTrue(device.screen() instanceof AboutScreen);
		device.tap(40, 730);
		assertTrue(device.screen() instanceof RankingScreen);
	}
}
