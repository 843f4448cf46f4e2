/*
 * Plays the single-player challenge through taps, reading and rewriting the board's grid directly
 * to set up exact positions. One tap on a star selects its group, marked by blinkCount 1, and a
 * second tap clears it and scores through ScoreTable. The tests follow this through the clearing
 * bonus, the level change, a loss, the hammer prop and the pause menu. Waits go through until,
 * which draws frames instead of sleeping, so server replies and animations keep moving.
 */
package com.game.online.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belsara.RankingScreen;
import com.game.board.GameBoard;
import com.game.core.board.model.BoardTile;
import com.game.core.board.model.ScoreTable;
import com.game.item.Cannon;
import com.game.item.ResultBanner;
import com.game.item.Spring;
import com.ixvitro.star.GameTest;

import app.util.GameSettings;
import net.PacketSender;

public class ChallengeScreenTest extends GameTest {
	/**
	 * Set by open and read by every helper that looks at the board or the HUD.
	 */
	private ChallengeScreen screen;

	@Test
	public void aGroupIsSelectedAndClearedThenALevelIsWonAndTheNextLost() throws Exception {
		open("solo-1", false);
		GameBoard board = screen.gameLogic;
		int[] cell = pair(board.grid);
		tapCell(cell);
		int n = 0;
		boolean cannon = false;
		for (BoardTile[] row : board.grid)
			for (BoardTile t : row)
				if (t != null && t.blinkCount == 1) {
					n++;
					cannon |= t instanceof Cannon;
				}
		assertTrue(n >= 2 && board.grid[cell[0]][cell[1]].blinkCount == 1);
		assertEquals(ScoreTable.pointsFor(n) + (cannon ? "x2" : ""), text(screen.digitDisplay));
		tapCell(cell);
		// The two-argument pointsFor applies the cannon, so it gives the score that the clearing
		// tap must add.
		int score = ScoreTable.pointsFor(n, cannon);
		assertEquals(score, ScoreTable.instance.getScore());
		// Cleared stars leave null slots, so the count on the full 100-star board falls by exactly
		// n.
		assertEquals(100 - n, tiles(board.grid));

		// the last pair of level 1: an emptied board earns the 2000 bonus, enough for the level
		clear(board.grid);
		// These are two adjacent Springs with the same last argument, the only stars on an empty
		// grid; the test expects 20 points for them.
		board.grid[0][0] = new Spring(board, 0, 0, 0, 0, 1);
		board.grid[0][1] = new Spring(board, 1, 0, 48, 0, 1);
		tapCell(new int[] { 0, 1 });
		tapCell(new int[] { 0, 1 });
		// Worked: the 2-star group adds 20 and the emptied board adds 2000, giving score + 2020,
		// which the server then reports back as the record.
		assertEquals(score + 20 + 2000, ScoreTable.instance.getScore());
		until(() -> GameSettings.getInstance().getMaxRecord() == score + 2020); // the server's record
		assertTrue(has(ResultBanner.class));
		until(() -> ScoreTable.instance.getLevel() == 2);
		assertEquals(100, tiles(screen.gameLogic.grid));

		// level 2 (5000) ends with ten stuck stars: no bonus, lost
		board = screen.gameLogic;
		clear(board.grid);
		// Along row 0 the last argument alternates 0, 1, 0, …, and the pair below takes 2, so once
		// the pair goes no two of the ten remaining stars match.
		for (int c = 0; c < 10; c++)
			board.grid[0][c] = new Spring(board, c, 0, c * 48, 0, c % 2);
		board.grid[1][0] = new Spring(board, 0, 1, 0, 48, 2);
		board.grid[1][1] = new Spring(board, 1, 1, 48, 48, 2);
		tapCell(new int[] { 1, 0 });
		tapCell(new int[] { 1, 0 });
		// Only the pair's 20 is added: ten stars remain, so there is no clearing bonus.
		assertEquals(score + 2040, ScoreTable.instance.getScore());
		until(() -> GameSettings.getInstance().getMaxRecord() == score + 2040);
		assertTrue(has(ResultBanner.class));
		until(() -> has(PauseMenu.class));
		// After the loss the game is back on level 1 with the score reset and a full board.
		assertEquals(1, ScoreTable.instance.getLevel());
		assertEquals(0, ScoreTable.instance.getScore());
		assertEquals(100, tiles(screen.gameLogic.grid));
	}

	@Test
	public void aBoughtHammerRemovesAStarAndThePauseMenuContinuesRestartsAndLeaves() throws Exception {
		open("solo-2", true);
		assertEquals(5, GameSettings.getInstance().getPropsHammer());
		GameBoard board = screen.gameLogic;
		int[] cell = pair(board.grid);
		// This is the star on the row after the target cell, expected to slide into that cell once
		// the hammer empties it.
		BoardTile above = board.grid[cell[0] + 1][cell[1]];
		device.tap(360, 580); // the hammer
		tapCell(cell);
		until(() -> GameSettings.getInstance().getPropsHammer() == 4);
		// The same object now sits in the cell and its row field has followed, so the fall updates
		// both the grid and the tile.
		assertSame(above, board.grid[cell[0]][cell[1]]);
		assertEquals(cell[0], above.row);
		assertEquals(99, tiles(board.grid));
		// The hammer removes a star without scoring.
		assertEquals(0, ScoreTable.instance.getScore());

		cell = pair(board.grid);
		device.tap(40, 730); // pause
		tapCell(cell);
		// Taps made while paused reach no star, so nothing is selected.
		assertEquals(0, board.grid[cell[0]][cell[1]].blinkCount);
		device.tap(200, 530); // continue
		tapCell(cell);
		assertEquals(1, board.grid[cell[0]][cell[1]].blinkCount);
		tapCell(cell);
		assertTrue(ScoreTable.instance.getScore() > 0);

		device.tap(40, 730);
		device.tap(200, 430); // restart
		assertEquals(100, tiles(board.grid));
		assertEquals(0, ScoreTable.instance.getScore());

		device.tap(40, 730); // pause, as on the first board: the menu's stage alone takes input
		// With the pause menu up, only one input processor is registered, so board taps are not
		// handled.
		assertEquals(1, screen.inputMultiplexer.size());
		device.tap(200, 330); // back to the menu
		assertTrue(device.screen() instanceof RankingScreen);
		// Zeroing the local count before the pending replies arrive proves that the 4 seen next
		// comes from the server.
		GameSettings.getInstance().setPropsHammer(0); // the ranking's 50051-50050-50020 replies are still to come
		until(() -> GameSettings.getInstance().getPropsHammer() == 4); // the server's count
	}

	/** Boots as a new user, skips the guide (having bought 5 hammers for gold, as the shop does), opens the challenge. */
	private void open(String user, boolean hammers) throws Exception {
		boot(user);
		// A new user first lands on the guide (MenuScreen); the purchase is sent from there so its
		// reply is in before the ranking reads the counts.
		until(() -> device.screen() instanceof MenuScreen);
		if (hammers)
			PacketSender.send(50061, new String[] { GameSettings.getInstance().getUserId(), "2", "5" });
		device.waitFor(0.2);
		device.tap(240, 548);
		// Waits for the ranking and for the hammer count the server reports: 5 after the purchase,
		// 0 without it.
		until(() -> device.screen() instanceof RankingScreen && GameSettings.getInstance().getPropsHammer() == (hammers ? 5 : 0));
		device.tap(137, 130);
		screen = (ChallengeScreen) device.screen();
	}

	private void until(BooleanSupplier done) throws Exception {
		// Draws at most 300 frames; the final assert fails the test if the condition never held.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++)
			device.frame();
		assertTrue(done.getAsBoolean());
	}

	private void tapCell(int[] cell) throws Exception {
		// Cells are 48 pixels square: the column gives x and the row gives y, and the +24 hits the
		// centre. For example, {1, 0} taps (24, 72).
		device.tap(cell[1] * 48 + 24, cell[0] * 48 + 24);
	}

	/** A star (row, col) below row 9 whose right or upper neighbour is a star of its colour. */
	private static int[] pair(BoardTile[][] grid) {
		// Rows and columns stop at 8, so r + 1 and c + 1 stay inside the 10 by 10 grid.
		for (int r = 0; r < 9; r++)
			for (int c = 0; c < 9; c++)
				if (grid[r][c] instanceof Spring && (same(grid[r][c], grid[r][c + 1]) || same(grid[r][c], grid[r + 1][c])))
					return new int[] { r, c };
		throw new AssertionError("no pair on the board");
	}

	private static boolean same(BoardTile a, BoardTile b) {
		// a is known to be a Spring because pair checks it first; b may be null or another kind of
		// tile.
		return b instanceof Spring && a.kind == b.kind;
	}

	private static int tiles(BoardTile[][] grid) {
		int n = 0;
		for (BoardTile[] row : grid)
			for (BoardTile t : row)
				n += t == null ? 0 : 1;
		return n;
	}

	private static void clear(BoardTile[][] grid) {
		for (BoardTile[] row : grid)
			java.util.Arrays.fill(row, null);
	}

	private boolean has(Class<?> kind) {
		// Only the HUD stage's top-level actors are searched.
		for (Actor a : screen.hudStage.getActors())
			if (kind.isInstance(a))
				return true;
		return false;
	}

	private static String text(Actor glyphs) throws ReflectiveOperationException {
		// The display's text field is private, so it is read by reflection; getDeclaredField
		// searches only the runtime class itself, not its superclasses.
		Field f = glyphs.getClass().getDeclaredField("text");
		f.setAccessible(true);
		return (String) f.get(glyphs);
	}
}
