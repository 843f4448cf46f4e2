/*
 * Parses a message whose element 0 is a title and whose later elements each encode a stage record,
 * spread over parallel string arrays indexed from 0.
 */
package data;

import game.common.protocol.json.Message;

public final class StageTable {
	private String title;
	private String[] names;
	private String[] monsters;
	private String[] waves;
	private String[] times;
	private String[] rewards;
	private String[] notes;
	private String[] bosses;
	public static int count;

	public static StageTable parse(Message msg) {
		StageTable table = new StageTable();
		// 第一个元素是标题, 其余为各条记录
		table.title = msg.getString(0);
		// Slot 0 is the title, so 4 elements give 3 records.
		count = msg.values.size()-1;
		table.names = new String[count];
		table.monsters = new String[count];
		table.waves = new String[count];
		table.times = new String[count];
		table.rewards = new String[count];
		table.bosses = new String[count];
		table.notes = new String[count];
		Message tsp;

		int index = 0;
		int msp = 0;
		// i reads message elements from 1 while index, taken from msp, writes array slots from 0,
		// so element i lands in slot i-1.
		for (int i = 1; i <= count; i++) {
			index = msp;
			msp++;
			tsp = new Message(msg.getString(i));
			table.names[index] = tsp.getString(0);
			table.monsters[index] = tsp.getString(1);
			table.waves[index] = tsp.getString(2);
			table.times[index] = tsp.getString(3);
			table.rewards[index] = tsp.getString(4);
			table.bosses[index] = tsp.getString(5);
			// Boss comes from slot 5 and note from slot 6.
			table.notes[index] = tsp.getString(6);
		}
		return table;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException when the table holds no records.
	 */
	public final String getFirstBoss() {
		return bosses[0];
	}
	
	public final String getName(int i) {
		return names[i];
	}

	public final String getMonster(int i) {
		return monsters[i];
	}

	public final String getWave(int i) {
		return waves[i];
	}

	public final String getTime(int i) {
		return times[i];
	}

	public final String getReward(int i) {
		return rewards[i];
	}

	public final String getNote(int i) {
		return notes[i];
	}
}
