/*
 * Parses a message of encoded task records into parallel string arrays of title, description,
 * target, reward and condition, read back by record index.
 */
package data;

import game.common.protocol.json.Message;

public final class TaskTable {
	private String[] titles;
	private String[] descriptions;
	private String[] targets;
	private String[] rewards;
	private String[] conditions;
	/**
	 * Unlike the static count in the other tables, this one is per instance, so each parsed
	 * TaskTable keeps its own row count.
	 */
	private int count;

	public static TaskTable parse(Message msg) {
		TaskTable table = new TaskTable();
		table.count = msg.values.size();
		table.titles = new String[msg.values.size()];
		table.descriptions = new String[msg.values.size()];
		table.targets = new String[msg.values.size()];
		table.rewards = new String[msg.values.size()];
		table.conditions = new String[msg.values.size()];

		Message tsp;
		for (int i = 0; i < msg.values.size(); i++) {
			// Each element is re-parsed as a Message whose slots 0 to 4 fill the arrays in
			// declaration order.
			tsp = new Message(msg.getString(i));
			table.titles[i] = tsp.getString(0);
			table.descriptions[i] = tsp.getString(1);
			table.targets[i] = tsp.getString(2);
			table.rewards[i] = tsp.getString(3);
			table.conditions[i] = tsp.getString(4);
		}
		return table;
	}
	
	public final int getCount() {
		return count;
	}

	public final String getTitle(int i) {
		return titles[i];
	}

	public final String getDescription(int i) {
		return descriptions[i];
	}

	public final String getTarget(int i) {
		return targets[i];
	}

	public final String getReward(int i) {
		return rewards[i];
	}

	public final String getCondition(int i) {
		return conditions[i];
	}
}
