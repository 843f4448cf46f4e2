/*
 * Holds the grids of both battle boards and applies every removal to them. handleTouch turns a
 * touch on the own board into a hammer blow or a group removal and sends it to the server, while
 * collapseBlocks, clearBlockAt and update remove cells from the opponent's grid. All removals go
 * through removeCell, which keeps each Tile's col and row equal to its grid slot and animates the
 * tile to its new cell. The effect classes read the shared flags greyGems, greyBlocks and
 * hammered, and the cell in hammerCol and hammerRow.
 */
package com.game.board2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.core.board.model.ScoreTable;
import com.game.online.battle.OnlineBattleScreen;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import app.util.SortUtils;
import game.common.protocol.json.Message;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The two boards of an online battle: gems is the own board (48 px cells from (0,0)), blocks the
 * opponent's board as this player sees it (22 px cells). Both are indexed [col][row], row 0 at the
 * bottom.
 */
public final class Board {

	/**
	 * The constructor allocates it as 10 by 10; a null entry is an empty cell.
	 */
	public Tile[][] gems;

	/**
	 * Not allocated here: it must be assigned as a 10 by 10 grid before any opponent removal runs.
	 */
	public Tile[][] blocks;

	// The computer opponent's moves, each a "{{c,r},...}" text, played in order by update.
	public LinkedList pendingMoves;

	// Armed by the hammer prop: the next touch removes the one gem touched.
	public boolean locked;

	OnlineBattleScreen screen;

	// Set by Explosion while a grey prop lasts.
	boolean greyGems;
	boolean greyBlocks;

	// The cell just hammered, picked up by Hammer1Effect.
	boolean hammered;
	int hammerCol;
	int hammerRow;

	/**
	 * Scratch list that collect fills and handleTouch empties again after each touch.
	 */
	private ArrayList<Tile> matched = new ArrayList<Tile>();

	// Sorts cells largest column first, then largest row, so one removal never moves a cell
	// still to be removed.
	private static final int[] ORDER = { 0, 1 };

	public Board(OnlineBattleScreen screen) {
		this.screen = screen;
		gems = new Tile[10][10];
	}

	/**
	 * The touched cell of the own board. An armed hammer removes that gem; otherwise its
	 * same-colour group is removed when it has two or more gems, and sent to the opponent.
	 */
	public void handleTouch() {
		Vector2 point = screen.ownBoardStage.screenToStageCoordinates(new Vector2(Gdx.input.getX(), Gdx.input.getY()));
		if (!(point.x > 0 && point.y < 480 && point.x < 480 && point.y > 0))
			return;
		// The bounds test keeps x and y strictly inside 0 to 480, so these indices stay 0 to 9; a
		// touch at (100, 250) lands in column 2, row 5.
		int col = (int) (point.x / 48.0f);
		int row = (int) (point.y / 48.0f);
		if (gems[col][row] == null)
			return;

		// The hammer removes the one gem whatever its group and sends it as a one-cell list with
		// action code 2; the hammer fields hand the cell to Hammer1Effect.
		if (locked) {
			SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.hammerProps);
			removeCell(gems, col, row, 48.0f);
			hammerCol = col;
			hammerRow = row;
			hammered = true;
			screen.sendRoomAction(2, "{{" + col + "," + row + "}}");
			return;
		}

		int kind = gems[col][row].kind;
		matched.clear();
		collect(col, row, kind);
		// A lone gem stays.
		if (matched.size() < 2)
			return;

		int[][] points = new int[matched.size()][2];
		for (int i = 0; i < points.length; i++) {
			points[i][0] = matched.get(i).col;
			points[i][1] = matched.get(i).row;
		}
		// Sorting is needed because removeCell shifts cells: with (2,7) and (2,8), removing (2,7)
		// first would drop the gem from (2,8) into (2,7), and the second removal would then take
		// the wrong gem.
		SortUtils.sortByKeys(points, ORDER);

		// The shot text is built in the same {{c,r},{c,r}} form that update parses.
		String shot = "{";
		for (int i = 0; i < points.length; i++) {
			removeCell(gems, points[i][0], points[i][1], 48.0f);
			shot += (i > 0 ? ",{" : "{") + points[i][0] + "," + points[i][1] + "}";
		}
		shot += "}";
		matched.clear();

		// The score grows with the square of the group size, so 3 gems add 45.
		ScoreTable.instance.addScore(points.length, false);
		SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.destroyStar);
		screen.particles[kind].start();
		screen.particles[kind].setPosition(point.x, point.y);
		screen.sendShot(shot);
	}

	/**
	 * Removes these cells from the opponent's board, in the order given.
	 */
	public void collapseBlocks(int[][] points) {
		for (int i = 0; i < points.length; i++) {
			removeCell(blocks, points[i][0], points[i][1], 22.0f);
		}
	}

	public void clearBlockAt(int col, int row) {
		removeCell(blocks, col, row, 22.0f);
	}

	/**
	 * Plays the computer opponent's next move on the opponent's board; its score is the bonus.
	 */
	public void update() {
		// poll returns null on an empty queue, so update does nothing once the moves run out;
		// pendingMoves itself must be set.
		String move = (String) pendingMoves.poll();
		if (move == null)
			return;
		// Braces become brackets, so {{2,9},{2,8}} parses as an array whose elements are the texts
		// [2,9] and [2,8], each parsed again below.
		Message cells = new Message(move.replace("{", "[").replace("}", "]"));
		int[][] points = new int[cells.values.size()][2];
		for (int i = 0; i < points.length; i++) {
			Message cell = new Message(cells.getString(i));
			points[i][0] = cell.getInt(0);
			points[i][1] = cell.getInt(1);
		}
		SortUtils.sortByKeys(points, ORDER);
		collapseBlocks(points);
		// Four cells add 4 * 4 * 5 = 80 to the bonus, which is kept apart from the own score.
		ScoreTable.instance.addBonus(points.length);
	}

	// Flood fill over up, down, left and right neighbours of the same kind.
	private void collect(int col, int row, int kind) {
		// Bounds are checked first, so the recursion may step off any edge; the contains test
		// stops revisits, so each gem is added once.
		if (col < 0 || col > 9 || row < 0 || row > 9)
			return;
		if (gems[col][row] == null || gems[col][row].kind != kind || matched.contains(gems[col][row]))
			return;
		matched.add(gems[col][row]);
		collect(col + 1, row, kind);
		collect(col - 1, row, kind);
		collect(col, row + 1, kind);
		collect(col, row - 1, kind);
	}

	/**
	 * Empties one cell and closes up as com.game.board.Board does: the cells above drop one row,
	 * and an emptied column shifts the columns to its right one step left. An empty cell is
	 * skipped.
	 */
	private void removeCell(Tile[][] grid, int col, int row, float size) {
		if (grid[col][row] == null)
			return;
		grid[col][row] = null;
		// Shifts the rest of the column down one row; each tile's row changes at once, while its
		// position glides down size pixels over 0.6 s, and the top row ends empty.
		for (int i = row; i < 9; i++) {
			grid[col][i] = grid[col][i + 1];
			if (grid[col][i] != null) {
				grid[col][i].addAction(Actions.moveBy(0, -size, 0.6f));
				grid[col][i].row = i;
			}
			grid[col][i + 1] = null;
		}
		// The column is closed up only when it is now entirely empty.
		for (int i = 0; i < 10; i++) {
			if (grid[col][i] != null)
				return;
		}
		// Every column to the right moves one step left, with col updated and the tile slid size
		// pixels left; column 9 ends empty.
		for (int s = col; s < 9; s++) {
			for (int i = 0; i < 10; i++) {
				grid[s][i] = grid[s + 1][i];
				if (grid[s][i] != null) {
					grid[s][i].col = s;
					grid[s][i].addAction(Actions.moveBy(-size, 0, 0.6f));
				}
				grid[s + 1][i] = null;
			}
		}
	}

}
