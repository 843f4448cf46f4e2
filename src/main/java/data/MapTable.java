/*
 * Parses a message of encoded map records into parallel string arrays of name, width, height, tile
 * and spawn, so each getter returns one column by record index.
 */
package data;

import game.common.protocol.json.Message;

public final class MapTable {
	private String[] names;
	private String[] widths;
	private String[] heights;
	private String[] tiles;
	private String[] spawns;
	/**
	 * Static: the most recent parse sets it, whatever table is in hand.
	 */
	public static int count;

	public static MapTable parse(Message msg) {
		count = msg.values.size();
		MapTable table = new MapTable();
		table.names = new String[count];
		table.widths = new String[count];
		table.heights = new String[count];
		table.tiles = new String[count];
		table.spawns = new String[count];
		Message tsp;

		for (int i = 0; i < count; i++) {
			// Each element is parsed again as a Message, and its slots 0 to 4 map to the five
			// arrays in declaration order.
			tsp = new Message(msg.getString(i));
			table.names[i] = tsp.getString(0);
			table.widths[i] = tsp.getString(1);
			table.heights[i] = tsp.getString(2);
			table.tiles[i] = tsp.getString(3);
			table.spawns[i] = tsp.getString(4);
		}
		return table;
	}

	public final String getName(int i) {
		return names[i];
	}

	public final String getWidth(int i) {
		return widths[i];
	}

	public final String getHeight(int i) {
		return heights[i];
	}

	public final String getTile(int i) {
		return tiles[i];
	}

	public final String getSpawn(int i) {
		return spawns[i];
	}
}
