/*
 * Turns a message of encoded item records into parallel string arrays, one slot per record, which
 * the getters read back by index.
 */
package data;

import game.common.protocol.json.Message;

public final class ItemTable {
	private String[] names;
	private String[] levels;
	private String[] descriptions;
	private String[] icons;
	private String[] prices;
	/**
	 * Static, so each parse overwrites it for all instances.
	 */
	public static int count;

	public static ItemTable parse(Message msg) {
		ItemTable table = new ItemTable();
		count = msg.values.size();
		table.names = new String[count];
		table.levels = new String[count];
		table.descriptions = new String[count];
		table.icons = new String[count];
		table.prices = new String[count];
		Message tsp;
		for (int i = 0; i < count; i++) {
			tsp = new Message(msg.getString(i));
			// Record slots run name, description, icon, price, level, which is not the field
			// declaration order.
			table.names[i] = tsp.getString(0);
			table.descriptions[i] = tsp.getString(1);
			table.icons[i] = tsp.getString(2);
			table.prices[i] = tsp.getString(3);
			table.levels[i] = tsp.getString(4);
		}
		return table;
	}

	public final String getName(int i) {
		return names[i];
	}

	public final String getDescription(int i) {
		return descriptions[i];
	}

	public final String getIcon(int i) {
		return icons[i];
	}
}
