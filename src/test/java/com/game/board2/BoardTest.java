/*
 * Checks the battle board's removals and the computer opponent's moves without a screen, on the
 * opponent's grid loaded from the first map. Board(null) is enough because these paths never touch
 * the screen. copy snapshots each column's references, so assertSame can show which tile landed
 * where.
 */
package com.game.board2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.LinkedList;

import org.junit.Test;

import com.badlogic.gdx.files.FileHandle;
import com.game.core.board.model.ScoreTable;

import app.util.MapLoader;

public class BoardTest {
	private static final FileHandle MAP = new FileHandle("src/main/assets/map/1.txt");

	@Test
	public void removedBlocksCloseUpCellsDropAndAnEmptiedColumnShiftsLeft() {
		Board board = new Board(null);
		board.blocks = MapLoader.loadBlocks(board, MAP);
		Tile[][] old = copy(board.blocks);

		board.clearBlockAt(0, 2);
		assertSame(old[0][3], board.blocks[0][2]);
		assertSame(old[0][9], board.blocks[0][8]);
		assertNull(board.blocks[0][9]);
		// The row field changes at once, but the position changes only as the tile's actions run;
		// act(1) outlasts the 0.6 s slide, so y reaches 530 + 2 * 22.
		assertEquals(2, board.blocks[0][2].row);
		board.blocks[0][2].act(1);
		assertEquals(530 + 2 * 22, board.blocks[0][2].getY(), 0);

		// the screen sorts a shot largest first; the last cell empties column 0
		board.collapseBlocks(new int[][] { { 0, 8 }, { 0, 7 }, { 0, 6 }, { 0, 5 }, { 0, 4 }, { 0, 3 }, { 0, 2 }, { 0, 1 }, { 0, 0 } });
		// Column 0 held nine tiles after the first removal, so removing all nine empties it and
		// each later column moves one step left.
		for (int c = 0; c < 9; c++)
			for (int r = 0; r < 10; r++) {
				assertSame(old[c + 1][r], board.blocks[c][r]);
				assertEquals(c, board.blocks[c][r].col);
			}
		for (int r = 0; r < 10; r++)
			assertNull(board.blocks[9][r]);
		board.blocks[0][0].act(1);
		// The tile now at [0][0] came from column 1 at x 35 and slid 22 px left to 13.
		assertEquals(13, board.blocks[0][0].getX(), 0);
	}

	@Test
	public void theComputerPlaysTheMapsMovesInOrderAndScoresEach() {
		Board board = new Board(null);
		board.blocks = MapLoader.loadBlocks(board, MAP);
		board.pendingMoves = MapLoader.loadStrings(MAP);
		Tile[][] old = copy(board.blocks);
		ScoreTable.instance.resetBonus();

		board.update(); // {{2,9},{2,8},{2,7},{1,8}}
		assertEquals(4 * 4 * 5, ScoreTable.instance.getBonus());
		// The map holds twelve moves, and one has been played.
		assertEquals(11, board.pendingMoves.size());
		assertSame(old[2][6], board.blocks[2][6]);
		assertNull(board.blocks[2][7]);
		// (1,8) was removed, so the tile from row 9 fell into row 8.
		assertSame(old[1][9], board.blocks[1][8]);

		int bonus = 80;
		// The loop walks a copy because update polls the real queue; splitting on },{ counts the
		// cells, four for the first move.
		for (Object move : new LinkedList<Object>(board.pendingMoves)) {
			int n = move.toString().split("\\},\\{").length;
			bonus += n * n * 5;
			board.update();
		}
		board.update(); // no moves left
		assertEquals(bonus, ScoreTable.instance.getBonus());
		assertEquals(0, board.pendingMoves.size());
		FileHandle tilesOnly = FileHandle.tempFile("map");
		tilesOnly.writeString("[[0,0,1]]#", false);
		assertEquals(0, MapLoader.loadStrings(tilesOnly).size()); // a map with no moves
	}

	private static Tile[][] copy(Tile[][] grid) {
		Tile[][] copy = new Tile[10][];
		for (int c = 0; c < 10; c++)
			copy[c] = grid[c].clone();
		return copy;
	}
}
