/*
 * Parses a message of encoded skill records into parallel string arrays of name, description,
 * cost, range and effect, each read back by record index.
 */
package data;

import game.common.protocol.json.Message;

public final class SkillTable {
	private String[] names;
	private String[] descriptions;
	private String[] costs;
	private String[] ranges;
	private String[] effects;
	/**
	 * Static, so each parse overwrites the shared count.
	 */
	public static int count;

	public static SkillTable parse(Message msg) {
		SkillTable table = new SkillTable();
		count = msg.values.size();
		table.names = new String[count];
		table.descriptions = new String[count];
		table.costs = new String[count];
		table.ranges = new String[count];
		table.effects = new String[count];
		Message tsp;
		for (int i = 0; i < count; i++) {
			// Each element is re-parsed as its own Message, and slots 0 to 4 follow the arrays'
			// declaration order.
			tsp = new Message(msg.getString(i));
			table.names[i] = tsp.getString(0);
			table.descriptions[i] = tsp.getString(1);
			table.costs[i] = tsp.getString(2);
			table.ranges[i] = tsp.getString(3);
			table.effects[i] = tsp.getString(4);
		}
		return table;
	}

	public final String getName(int i) {
		return names[i];
	}

	public final String getDescription(int i) {
		return descriptions[i];
	}

	public final String getCost(int i) {
		return costs[i];
	}

	public final String getEffect(int i) {
		return effects[i];
	}
}
