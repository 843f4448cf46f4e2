/*
 * Turns the guide's pages with the right and left arrows and by tapping the picture, checking in
 * the scene dump which picture is drawn. Tapping the picture advances like the right arrow except
 * on the last page, where only the right arrow leaves for the ranking.
 */
package com.game.online.battle;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.belsara.RankingScreen;
import com.ixvitro.star.GameTest;

public class MenuScreenTest extends GameTest {
	private void page(int n) throws Exception {
		assertTrue(device.show().contains("Image pic" + n + ".png 0 0"));
	}

	@Test
	public void theGuideTurnsItsPagesAndStepsPastTheLastToTheRanking() throws Exception {
		boot("guide-1");
		page(1);
		device.tap(347, 557); // right
		page(2);
		device.tap(240, 250); // the picture
		page(3);
		device.tap(138, 553); // left
		page(2);
		for (int i = 0; i < 3; i++)
			device.tap(347, 557);
		page(5);
		device.tap(240, 250); // the last picture stays
		page(5);
		device.tap(347, 557);
		assertTrue(device.screen() instanceof RankingScreen);
	}
}
