/*
 * Plays the challenge board's rules on boards laid out by hand inside the running game. open boots
 * a user and reaches the challenge screen; lay fills game.grid from a compact text; tap activates
 * a tile as a touch at its centre would; board prints the grid back in lay's form, with selected
 * tiles starred. game.grid is indexed [row][col], the reverse of the battle boards. Scores add up
 * within a test, as the asserted totals show.
 */
package com.game.board;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.belsara.RankingScreen;
import com.game.core.board.model.BoardTile;
import com.game.core.board.model.ScoreTable;
import com.game.item.Cannon;
import com.game.item.Mine;
import com.game.item.Spring;
import com.game.item.Switch;
import com.game.online.battle.ChallengeScreen;
import com.game.online.battle.MenuScreen;
import com.ixvitro.star.GameTest;

/** The challenge board's rules on hand-laid boards in the running game; tiles are tapped as Board.update does. */
public class BoardTest extends GameTest {
	private GameBoard game;

	@Test
	public void aTapSelectsTheSameColourGroupAndASecondRemovesItClosingUpDownAndLeft() throws Exception {
		open("solo-b1");
		// Rows go top first: row 3 is ...0 and row 0 is 001M2.
		lay("...0/0..0/10S00/001M2");
		tap(2, 0); // a lone star
		assertEquals("...0/0..0/10S00/001M2", board());
		tap(3, 3); // flood down, left, right, up, through the Switch; not diagonal, not the Mine
		// The eight starred cells are row 3 col 3, row 2 col 3, row 1 cols 1 to 4 with the Switch,
		// and row 0 cols 0 and 1; row 2 col 0 only touches them diagonally.
		assertEquals("...*/0..*/1****/**1M2", board());
		tap(3, 3);
		// The 0 and the 1 left in column 0 stay there; column 1 empties and the columns to its
		// right shift left, giving 11M2 on the bottom row.
		assertEquals("0/11M2", board()); // dropped; the emptied column 1 closed up
		// Eight tiles score 8 * 8 * 5 = 320.
		assertEquals(8 * 8 * 5, ScoreTable.instance.getScore());
		assertEquals(10, ScoreTable.instance.computePoints()); // 8 tiles: tier 1
	}

	@Test
	public void aCannonDoublesItsGroupAndAMineBlastsItsSquare() throws Exception {
		open("solo-b2");
		// The group is row 1: the 1, the colour-1 Cannon b, and the other 1.
		lay("1b1/2344");
		tap(1, 0);
		tap(1, 0);
		assertEquals("2344", board());
		// Three tiles give 45, doubled by the Cannon to 90.
		assertEquals(3 * 3 * 5 * 2, ScoreTable.instance.getScore());
		lay("44/3c1/M20/102");
		tap(1, 0); // six cells of its square are on the board, one a Cannon
		// The Mine's square covers rows 0 to 2 and cols 0 to 1 on the board; the two 4s above it
		// drop to row 0.
		assertEquals("..1/..0/442", board());
		// Six cells give 180, doubled by the Cannon to 360, added to the earlier 90.
		assertEquals(90 + 6 * 6 * 5 * 2, ScoreTable.instance.getScore());
	}

	@Test
	public void aBoardEndsWhenNoNeighboursMatchAndFewTilesLeftEarnTheBonus() throws Exception {
		open("solo-b3");
		int score = 0;
		for (String kept : new String[] { "2/2100", "S/2300", "1M/2300" }) { // a same colour above, a Switch above, a Mine beside
			lay(kept); // not ended
			// Each pair of 0s on the bottom row scores 20 and leaves a board that still has a
			// move.
			tap(0, 2);
			tap(0, 2);
			assertEquals(score += 20, ScoreTable.instance.getScore());
		}
		lay("00/1212121212/2121212121"); // ended with 20 left
		tap(2, 0);
		tap(2, 0);
		// Twenty tiles left earn no leftover bonus, only the 20 for the pair.
		assertEquals(score += 20, ScoreTable.instance.getScore());
		lay("1/2300"); // ended with 3 left
		tap(0, 2);
		tap(0, 2);
		// Three tiles left add getLeftoverBonus(3), which ScoreTableTest fixes at 1820.
		assertEquals(score + 20 + ScoreTable.instance.getLeftoverBonus(3), ScoreTable.instance.getScore());
		lay("00000000/1212121212"); // ended by eight at once: one summary line, risen once
		tap(1, 0);
		tap(1, 0);
		// The wait lets the summary label finish rising before its y is read.
		device.waitFor(1.2);
		assertEquals(283, game.game.lineLabels[0].getY(), 0.01);
	}

	private void open(String user) throws Exception {
		boot(user);
		// Frames are stepped up to 300 times while waiting for each screen; if the challenge
		// screen never comes, the cast below fails.
		for (int i = 0; i < 300 && !(device.screen() instanceof MenuScreen); i++)
			device.frame();
		device.tap(240, 548); // skip the guide
		for (int i = 0; i < 300 && !(device.screen() instanceof RankingScreen); i++)
			device.frame();
		device.tap(137, 130); // the challenge
		game = ((ChallengeScreen) device.screen()).gameLogic;
	}

	/** A tap on the tile at row, col, as Board.update hands it on. */
	private void tap(int row, int col) {
		// Row and col swap places for the grid, and the touch point is the cell centre, 24 px in
		// from its corner.
		game.grid[row][col].activate(col * 48 + 24, row * 48 + 24);
	}

	/**
	 * Lays the board out from rows, top first, '/' between: 0-4 a star, a-e a Cannon of that colour, M a Mine,
	 * S a Switch, . empty.
	 */
	private void lay(String rows) {
		String[] r = rows.split("/");
		// Every cell is cleared first, so only the laid rows remain.
		for (BoardTile[] line : game.grid)
			Arrays.fill(line, null);
		for (int row = 0; row < r.length; row++)
			for (int col = 0; col < r[r.length - 1 - row].length(); col++) {
				// The last part of the text is row 0, so the board's bottom row comes from the end
				// of the string.
				char k = r[r.length - 1 - row].charAt(col);
				int x = col * 48, y = row * 48;
				// M and S are tested before the k >= 'a' check; digits fall below 'a' and become
				// Spring tiles of kind k - '0'.
				game.grid[row][col] = k == '.' ? null : k == 'M' ? new Mine(game, col, row, x, y)
						: k == 'S' ? new Switch(game, col, row, x, y)
						: k >= 'a' ? new Cannon(game, col, row, x, y, k - 'a') : new Spring(game, col, row, x, y, k - '0');
			}
	}

	/** The board as lay takes it, a blinking tile as '*', one whose col/row disagree with its cell as '?'. */
	private String board() {
		StringBuilder s = new StringBuilder();
		for (int row = 9; row >= 0; row--) {
			StringBuilder line = new StringBuilder();
			for (int col = 0; col < 10; col++) {
				BoardTile t = game.grid[row][col];
				// A tile whose col or row field disagrees with its cell prints as '?', which
				// catches a move that does not update them.
				line.append(t == null ? '.' : t.col != col || t.row != row ? '?' : t.blinkCount == 1 ? '*'
						: t instanceof Mine ? 'M' : t instanceof Switch ? 'S' : (char) ((t instanceof Cannon ? 'a' : '0') + t.kind));
			}
			// Trailing empty cells are dropped, and empty rows are skipped until the first
			// non-empty one, so the text starts at the highest tile.
			String l = line.toString().replaceAll("\\.+$", "");
			if (s.length() > 0 || !l.isEmpty())
				s.append(s.length() > 0 ? "/" : "").append(l);
		}
		return s.toString();
	}
}
