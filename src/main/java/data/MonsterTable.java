/*
 * Parses a message of encoded monster records into parallel string arrays for name, hp, attack,
 * defense and reward, indexed by record position and read back through the getters.
 */
package data;

import game.common.protocol.json.Message;

public final class MonsterTable {
	private String[] names;
	private String[] hps;
	private String[] attacks;
	private String[] defenses;
	private String[] rewards;
	/**
	 * Static, so a later parse of any MonsterTable replaces it.
	 */
	public static int count;

	public static MonsterTable parse(Message msg) {
		count = msg.values.size();
		MonsterTable table = new MonsterTable();
		table.names = new String[count];
		table.hps = new String[count];
		table.attacks = new String[count];
		table.defenses = new String[count];
		table.rewards = new String[count];
		Message tsp;

		for (int i = 0; i < count; i++) {
			// Each outer element is a nested Message whose slots 0 to 4 fill the arrays in
			// declaration order.
			tsp = new Message(msg.getString(i));
			table.names[i] = tsp.getString(0);
			table.hps[i] = tsp.getString(1);
			table.attacks[i] = tsp.getString(2);
			table.defenses[i] = tsp.getString(3);
			table.rewards[i] = tsp.getString(4);
		}
		return table;
	}

	public final String getName(int i) {
		return names[i];
	}

	public final String getHp(int i) {
		return hps[i];
	}

	public final String getAttack(int i) {
		return attacks[i];
	}

	public final String getDefense(int i) {
		return defenses[i];
	}
	
	public final String getReward(int i) {
		return rewards[i];
	}
}
