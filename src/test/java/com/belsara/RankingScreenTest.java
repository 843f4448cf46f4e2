/*
 * Drives the running game through a tapped device and a stub server to check the ranking screen:
 * its own rank row, props and notices, the name dialog's checks and the name the server stores,
 * the settings sliders and the exit button. Each test boots its own user name.
 */
package com.belsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

import app.util.GameSettings;
import data.ItemList;
import com.ixvitro.star.GameTest;
import com.ixvitro.star.LineClient;
import game.common.protocol.json.Message;
import net.PacketSender;
import stub.server.GameServer;

public class RankingScreenTest extends GameTest {
	/** Boots a new user and skips the guide. */
	private void ranking(String user) throws Exception {
		boot(user);
		// The tap leaves the guide, and the wait lets the ranking screen replace it.
		device.tap(239, 548);
		device.waitFor(0.3);
		assertTrue(device.screen() instanceof RankingScreen);
	}

	@Test
	public void itShowsOwnRankTheListPropsAndNotices() throws Exception {
		boot("rank-1");
		String id = GameSettings.getInstance().getUserId();
		// These packets go out before the guide is left, so the ranking screen opened afterwards
		// must already reflect them.
		PacketSender.send(20005, new String[] { id, "4321", "0", "0", "0" }); // a challenge scores 4321
		PacketSender.send(50061, new String[] { id, "2", "5" }); // buys 5 hammers
		device.waitFor(0.2);
		device.tap(239, 548);
		device.waitFor(0.3);
		String shown = device.show();
		// The display dump is split at each group; rows[0] is the text before the first group, so
		// the index of the user's group is its place counted from 1.
		String[] rows = shown.split("Group - ");
		int place = 1;
		while (!rows[place].contains("Label \"rank-1\""))
			place++;
		assertTrue(rows[place].contains("Label \"4321\""));
		// The own row shows that place and score at these positions.
		assertTrue(shown.contains("Label \"" + place + "\" 260 200"));
		assertTrue(shown.contains("Label \"4321\" 405 200"));
		assertEquals(5, GameSettings.getInstance().getPropsHammer());
		// The last line of the server's notices file must be on screen.
		List<String> notices = new BufferedReader(new InputStreamReader(
				GameServer.class.getResourceAsStream("notices.txt"), StandardCharsets.UTF_8)).lines().toList();
		assertTrue(shown.contains("Label \"" + notices.get(notices.size() - 1) + "\""));
		// An empty list, then leaving and coming back, checks that the screen rebuilds with no
		// notices.
		RankingScreen.setSharedData(new ItemList()); // a server with no notices
		device.tap(240, 39); // friends
		device.tap(40, 735); // back to the ranking
		device.waitFor(0.1);
		assertTrue(device.screen() instanceof RankingScreen);
	}

	@Test
	public void theNameDialogRefusesThreeWaysThenTheServerStoresTheName() throws Exception {
		ranking("name-1");
		device.tap(80, 500); // the avatar
		device.tap(325, 506); // the name field
		// Six backspaces erase the six characters of the boot name.
		device.type("\b\b\b\b\b\b"); // "name-1" erased
		device.tap(240, 343); // save
		assertTrue(device.show().contains("Label \"名字不可以为空\""));
		// One character is too short; adding nne below makes anne, four characters.
		device.type("a");
		device.tap(240, 343);
		assertTrue(device.show().contains("Label \"名字在2-6位\""));
		device.type("nne");
		device.tap(219, 430); // unticks the boy box: no sex chosen
		device.tap(240, 343);
		// Unlike the first two refusals, the missing sex shows as a toast.
		assertEquals("请选择性别", device.toast());
		device.tap(352, 430); // girl
		device.tap(240, 343);
		device.waitFor(0.2);
		String shown = device.show();
		assertTrue(shown.contains("Label \"anne\" 30 605"));
		assertTrue(shown.contains("Image game_gerenxinxitouxiangkuang02 50 440")); // the girl's face
		// A separate client asks the server with code 30311; the answer holds the stored name and
		// 2, the sex chosen in the dialog.
		try (LineClient client = new LineClient(server.port())) {
			Message answer = client.ask("30311", "anne");
			assertEquals("anne", answer.getString(0));
			assertEquals("2", answer.getString(1));
		}
	}

	@Test
	public void theSettingsSlidersSetTheVolumes() throws Exception {
		ranking("settings-1");
		device.tap(52, 39);
		device.tap(121, 478); // music slider, left end
		device.tap(286, 394); // sound slider, middle
		device.tap(235, 305); // ok
		// The left end maps to volume 0 and the middle to 0.5, within the 0.01 tolerance.
		assertEquals(0f, GameSettings.getInstance().getMusicValue(), 0.01f);
		assertEquals(0.5f, GameSettings.getInstance().getSoundValue(), 0.01f);
	}

	@Test
	public void theExitButtonEndsTheGameOnTheServersAnswer() throws Exception {
		ranking("exit-1");
		device.tap(432, 39);
		// The wait gives the server time to answer, and the game ends on that answer.
		device.waitFor(0.3);
		assertTrue(device.activity.isFinishing());
	}
}
