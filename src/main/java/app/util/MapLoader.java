package app.util;

import com.game.board2.Board;
import com.game.board2.BlockTile;
import com.game.board2.GemTile;
import com.game.board2.Tile;
import com.badlogic.gdx.files.FileHandle;

import java.util.LinkedList;

/**
 * Utility class of MapLoader
 * 
 * 
 */
public final class MapLoader {

	/**
	 * Load the text if any
	 * 
	 * @param file
	 *            level file
	 * @return
	 */
	public static LinkedList loadStrings(FileHandle file) {
		// Level files use '#' to split sections: section 0 lists the tiles and section 1 the
		// texts.
		String content = file.readString().trim();

		String[] text = content.split("[#]");
		final LinkedList words = new LinkedList();

		// set up texts, when the file has any
		if (text.length > 1) {
			final game.common.protocol.json.Message map = new game.common.protocol.json.Message(text[1]);
			for (int i = 0; i < map.values.size(); i++) {
				words.add(map.getString(i));
			}
		}

		return words;
	}

	/**
	 * Load the tiles
	 * 
	 * @param board
	 * @param file
	 *            level file
	 * @return
	 */
	public static Tile[][] loadTiles(Board board, FileHandle file) {
		String content = file.readString().trim();

		String[] tiles = content.split("[#]");
		final game.common.protocol.json.Message map = new game.common.protocol.json.Message(tiles[0]);
		// Each entry is "x, y, type" with x and y from 0 to 9. Cells not listed stay null, and a
		// repeated cell keeps the last entry.
		Tile[][] grid = new Tile[10][10];
		for (int i = 0; i < map.values.size(); i++) {
			String item = map.getString(i);
			game.common.protocol.json.Message msg = new game.common.protocol.json.Message(item);
			// 48 px cells with a 1-based type in the file. Entry (2,3,1) becomes a tile at
			// (96,144) with type 0.
			grid[msg.getInt(0)][msg.getInt(1)] = new GemTile(board,
					msg.getInt(0), msg.getInt(1), msg.getInt(0) * 48,
					msg.getInt(1) * 48, msg.getInt(2) - 1);
		}
		return grid;
	}

	/**
	 * Load the block tiles
	 * 
	 * @param board
	 * @param file
	 *            level file
	 * @return
	 */
	public static Tile[][] loadBlocks(Board board, FileHandle file) {
		String content = file.readString().trim();

		String[] tiles = content.split("[#]");
		final game.common.protocol.json.Message map = new game.common.protocol.json.Message(tiles[0]);
		BlockTile[][] grid = new BlockTile[10][10];
		for (int i = 0; i < map.values.size(); i++) {
			String item = map.getString(i);
			game.common.protocol.json.Message msg = new game.common.protocol.json.Message(item);
			// 22 px cells offset by (13,530). Entry (2,3,1) becomes a block at (57,596) with type
			// 0.
			grid[msg.getInt(0)][msg.getInt(1)] = new BlockTile(board,
					msg.getInt(0), msg.getInt(1), msg.getInt(0) * 22 + 13,
					msg.getInt(1) * 22 + 530, msg.getInt(2) - 1);
		}
		return grid;
	}

}
