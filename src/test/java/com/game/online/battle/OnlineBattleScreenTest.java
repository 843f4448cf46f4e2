/*
 * Runs online battle rounds against the server's computer and against a second raw-socket client
 * acting as the rival. The rival's reader thread collects every incoming line into heard, and hear
 * removes matching lines while until draws game frames, so the game and the rival advance together
 * without real sleeps. Requests the game sends are checked in its log, the rival's moves are fed
 * in by tell, and their effects are read straight from the board arrays.
 */
package com.game.online.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belsara.RankingScreen;
import com.belsara.util.SoundPlayer;
import com.game.board2.Board;
import com.game.board2.Tile;
import com.game.core.board.model.ScoreTable;
import com.ixvitro.star.GameTest;

import app.util.GameSettings;
import game.common.protocol.json.Message;
import net.Connector;

public class OnlineBattleScreenTest extends GameTest {
	/**
	 * Opened by rival and closed after each test.
	 */
	private Socket rival;
	/**
	 * The reader thread adds to this list while the test thread reads and removes from it; a
	 * copy-on-write list lets hear loop over a snapshot and remove during that loop.
	 */
	private final List<String> heard = new CopyOnWriteArrayList<>();

	@After
	public void closeRival() throws Exception {
		if (rival != null)
			rival.close();
	}

	@Test
	public void aRoundAgainstTheComputer() throws Exception {
		OnlineBattleScreen s = roundAgainstTheComputer("online-cpu");
		int gold = GameSettings.getInstance().getGold();
		int before = count(s.board.gems);
		int[] cell = group(s.board.gems);
		device.tap(cell[0] * 48 + 24, cell[1] * 48 + 24);
		int removed = before - count(s.board.gems);
		// Points grow with the square of the group size; for example, 3 stars give 3 × 3 × 5 = 45.
		int score = removed * removed * 5;
		assertTrue(removed >= 2);
		assertEquals(String.valueOf(score), s.scoreLabel.getText().toString());
		// The game logs every request it sends, and the shot must have gone out with the player's
		// id and the cleared cells.
		assertTrue(sent("[\"20009\",\"" + GameSettings.getInstance().getUserId() + "\",\"0\",\"{{"));
		until(() -> ScoreTable.instance.getBonus() > 0, 3); // the computer's move, every 2 s
		assertTrue(count(s.board.blocks) < 100);
		// The round lasts 30 s, so up to 32 s of frames are allowed before the end dialog adds its
		// actors.
		until(() -> s.dialogStage.getActors().size > 1, 32); // the level-end dialog after 30 s
		assertTrue(sent("[\"20005\",\"" + GameSettings.getInstance().getUserId() + "\",\"0\",\"" + score + "\",\"1\",\"0\"]"));
		assertTrue(device.show().contains("Image game_shenglikuang"));
		// The banner's texture is kept so the test can check that it is released when the dialog
		// closes.
		Texture banner = ((TextureRegionDrawable) ((Image) s.dialogStage.getActors().first()).getDrawable()).getRegion().getTexture();
		boolean menu = false;
		// Looks for a hidden image button whose up image is the atlas region game_anniu46.
		for (Actor a : s.dialogStage.getActors())
			menu |= a instanceof ImageButton && !a.isVisible()
					&& ((AtlasRegion) ((TextureRegionDrawable) ((ImageButton) a).getStyle().up).getRegion()).name.equals("game_anniu46");
		assertTrue(menu); // the menu button is there, hidden against the computer
		// Integer division: a score of 45 adds 4 gold.
		assertEquals(gold + score / 10, GameSettings.getInstance().getGold()); // the server's tenth
		device.tap(125, 187); // retry: the boards reload and wait for ready
		until(() -> s.dialogStage.getActors().size == 0, 2);
		// A disposed libGDX texture reports a GL handle of 0.
		assertEquals(0, banner.getTextureObjectHandle()); // the dialog's atlas is freed
		assertTrue(s.readyImage.isVisible() && s.readyImage.getStage() == s.overlayStage);
		assertEquals(100, count(s.board.gems));
		assertEquals(100, count(s.board.blocks));
	}

	@Test
	public void aRoundAgainstASecondClient() throws Exception {
		boot("online-a");
		String a = GameSettings.getInstance().getUserId();
		String b = rival("online-b");
		// props bought from the server with gold, read by the ranking's 50020
		tell("50062", a, "1500");
		hear("<50062>");
		tell("50061", a, "2", "5");
		hear("<50061>[\"2\",\"success\"]");
		tell("50061", a, "1", "5");
		hear("<50061>[\"1\",\"success\"]");
		device.tap(240, 548); // skip the guide
		OnlineBattleScreen s = enter();
		// The rival joins with 30020; the answer begins with the player's record, and the screen
		// then learns the rival's id.
		tell("30020", b, "2");
		hear("<30020>[[\"" + a + "\"");
		until(() -> b.equals(s.opponentId), 2);
		device.tap(240, 230); // ready
		tell("20001", b);
		// The rival's ready is answered "1"; the countdown then runs for up to 6 s before the
		// player may act.
		hear("<20001>[\"1\"]");
		until(() -> s.canAct, 6);

		// shots both ways
		Tile dropping = s.board.blocks[0][2];
		// The rival's shot names two cells of the small board's column 0, so the tile from row 2
		// must fall to row 0, and its "10" sets the time label.
		tell("20009", b, a, "{{0,0},{0,1}}", "10");
		until(() -> s.board.blocks[0][0] == dropping, 2);
		assertEquals("10", s.timeLabel.getText().toString());
		int[] cell = group(s.board.gems);
		device.tap(cell[0] * 48 + 24, cell[1] * 48 + 24);
		// The player's shot reaches the rival with the current score and must include the tapped
		// cell, written as {column,row}.
		assertTrue(hear("<20009>[\"" + a + "\",\"" + ScoreTable.instance.getScore() + "\",\"{{").contains("{" + cell[0] + "," + cell[1] + "}"));

		// hammer both ways: this player's on its own board, the other's on the small board
		device.tap(364, 752);
		// The hammer button locks the board until the hammer has struck.
		assertTrue(s.board.locked);
		// gems[5][6] is the next tile in column 5 after cell (5, 5) and should drop into it.
		Tile above = s.board.gems[5][6];
		device.tap(5 * 48 + 24, 5 * 48 + 24);
		// The strike is sent to the rival as a one-cell list.
		hear("<50202>[\"" + a + "\",\"2\",\"{{5,5}}\"]");
		assertSame(above, s.board.gems[5][5]);
		until(() -> !s.board.locked, 2);
		Tile hammered = s.board.blocks[3][4];
		// The rival's hammer on (3, 3) strikes the small board, where block (3, 4) drops in.
		tell("50202", b, a, "2", "{{3,3}}");
		until(() -> s.board.blocks[3][3] == hammered, 2);

		// grey both ways: this player's greys the small board, the other's the own board
		device.tap(304, 764);
		// The player's grey is sent to the rival and changes only the small board, so greyGems
		// must stay false.
		hear("<50201>[\"" + a + "\",\"1\"]");
		until(() -> grey(s.board, "greyBlocks"), 2);
		assertFalse(grey(s.board, "greyGems"));
		tell("50201", b, a, "1");
		until(() -> grey(s.board, "greyGems"), 2);
		tell("50020", a);
		// Both prop counts fell from 5 to 4, one hammer and one grey having been used.
		hear("<50020>[\"4\",\"4\"]");

		// leave: the other side is told, this side is back on the ranking
		device.tap(440, 762);
		// Leaving asks for confirmation in a dialog, and its positive button confirms.
		device.press("positive");
		hear("<20012>[\"" + a + "\",\"2\"]");
		until(() -> device.screen() instanceof RankingScreen, 2);
	}

	@Test
	public void theRoundClockAndTheMusicStandWhileTheGameIsPaused() throws Exception {
		OnlineBattleScreen s = roundAgainstTheComputer("online-pause");
		// Waits until the round clock has started, so the pause freezes a clock that is running.
		until(() -> s.progressGate.getElapsed() > 0, 1);
		Music music = SoundPlayer.instance.music;
		device.pause(); // the home key
		assertFalse(music.isPlaying());
		device.waitFor(0.5);
		// Read after half a second so the pause has taken effect; two more seconds must not move
		// it.
		int elapsed = s.progressGate.getElapsed();
		device.waitFor(2);
		assertEquals(elapsed, s.progressGate.getElapsed());
		device.resume();
		device.waitFor(1);
		assertTrue(s.progressGate.getElapsed() > elapsed);
		assertTrue(music.isPlaying());
	}

	/** Boots as a new user, skips the guide, enters a room, is ready: the round against the computer starts. */
	private OnlineBattleScreen roundAgainstTheComputer(String user) throws Exception {
		boot(user);
		device.tap(240, 548); // skip the guide
		OnlineBattleScreen s = enter();
		device.tap(240, 230); // ready, then the countdown
		until(() -> s.canAct, 6);
		return s;
	}

	/** From the ranking: the online battle button; the room's list loads the own board. */
	private OnlineBattleScreen enter() throws Exception {
		until(() -> device.screen() instanceof RankingScreen, 2);
		// The extra half second lets the ranking settle before the online battle button is tapped.
		device.waitFor(0.5);
		device.tap(340, 130);
		// A filled gems[0][0] means the player's own board has loaded.
		until(() -> device.screen() instanceof OnlineBattleScreen
				&& ((OnlineBattleScreen) device.screen()).board.gems[0][0] != null, 2);
		return (OnlineBattleScreen) device.screen();
	}

	/** A cell of the game's board with a same-colour neighbour above or to the right. */
	private static int[] group(Tile[][] gems) {
		// gems is indexed [column][row]; the c < 9 and r < 9 checks keep the neighbour inside the
		// 10 by 10 board.
		for (int c = 0; c < 10; c++)
			for (int r = 0; r < 10; r++)
				if (gems[c][r] != null && (c < 9 && gems[c + 1][r] != null && gems[c + 1][r].kind == gems[c][r].kind
						|| r < 9 && gems[c][r + 1] != null && gems[c][r + 1].kind == gems[c][r].kind))
					return new int[] { c, r };
		throw new AssertionError("no group");
	}

	private static int count(Tile[][] grid) {
		int n = 0;
		for (Tile[] column : grid)
			for (Tile t : column)
				n += t == null ? 0 : 1;
		return n;
	}

	/**
	 * Reads a private boolean of Board; reflection failures become AssertionError so the helper
	 * can run inside a BooleanSupplier, which cannot throw checked exceptions.
	 */
	private static boolean grey(Board board, String which) {
		try {
			Field f = Board.class.getDeclaredField(which);
			f.setAccessible(true);
			return f.getBoolean(board);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Whether the game logged a sent request starting so. */
	private static boolean sent(String start) {
		// ShadowLog keeps what the game wrote to the Android log under this tag, and each sent
		// request is logged as send: followed by its JSON.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("协议发送"))
			if (item.msg.startsWith("send:" + start))
				return true;
		return false;
	}

	private void until(BooleanSupplier condition, double seconds) throws Exception {
		// The budget is 60 frames a second, so 2 s allows 120 frames; the condition is tested
		// before each frame, so one that is already true draws none.
		for (long n = Math.round(seconds * 60); !condition.getAsBoolean(); n--) {
			if (n <= 0)
				fail("waited " + seconds + " s\n" + device.show().replaceAll("(?m)^ *(GemTile|BlockTile).*\n", ""));
			device.frame();
		}
	}

	/** The second client: logged in on its own socket; returns its user id. */
	private String rival(String name) throws Exception {
		// Connects to the port the game itself was pointed at by start.
		rival = new Socket("127.0.0.1", Connector.port);
		BufferedReader in = new BufferedReader(new InputStreamReader(rival.getInputStream(), StandardCharsets.UTF_8));
		// Reads lines into heard until the socket closes; the exception thrown on close ends the
		// thread quietly, and as a daemon thread it never keeps the JVM alive.
		Thread reader = new Thread(() -> {
			try {
				for (String line; (line = in.readLine()) != null;)
					heard.add(line);
			} catch (Exception e) {
				// closed
			}
		});
		reader.setDaemon(true);
		reader.start();
		tell("10030", name);
		// The answer starts with <10030>, which is seven characters, so substring(7) leaves the
		// JSON array, and its element 1 is the new id.
		return new Message(hear("<10030>").substring(7)).getString(1);
	}

	private void tell(String... values) throws Exception {
		Message m = new Message();
		for (String v : values)
			m.add(v);
		OutputStream out = rival.getOutputStream();
		// Each message is written as one UTF-8 line and flushed at once.
		out.write((m + "\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	/** Draws frames until the second client hears a line starting so; takes and returns it. */
	private String hear(String start) throws Exception {
		// A one-element array lets the lambda hand the matched line back.
		String[] found = new String[1];
		until(() -> {
			// Removing the line means a later hear with the same start waits for a new line
			// instead of matching this one again.
			for (String line : heard)
				if (line.startsWith(start) && heard.remove(line)) {
					found[0] = line;
					return true;
				}
			return false;
		}, 3);
		return found[0];
	}
}
