/*
 * Parses protocol Message arrays into the data tables and checks that each accessor returns the
 * field at its position. Record tables take an array of records and count them, several through a
 * static count set by the latest parse. Single answers such as the login and the battle start skip
 * a leading head element first, and brace strings such as {{3,4}} become points.
 */
package data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import game.common.protocol.json.Message;

public class TablesTest {
	@Test
	public void recordTablesReadEachElementAsARecordInWireOrder() {
		// Five fields go in and five accessors return them in the same order; an empty array gives
		// a count of 0.
		TaskTable friends = TaskTable.parse(new Message("[[\"10022\",\"2\",\"bob\",\"best 90\",\"90\"]]"));
		assertEquals(1, friends.getCount());
		assertEquals("10022 2 bob best 90 90", friends.getTitle(0) + " " + friends.getDescription(0) + " "
				+ friends.getTarget(0) + " " + friends.getReward(0) + " " + friends.getCondition(0));
		assertEquals(0, TaskTable.parse(new Message("[]")).getCount());

		MonsterTable mail = MonsterTable.parse(new Message("[[\"6\",\"10023\",\"cy\",\"yo\",\"t\"],[\"7\",\"10022\",\"bob\",\"hi\",\"12-15 10:00\"]]"));
		// count is static, so it holds the size of the latest MonsterTable parsed.
		assertEquals(2, MonsterTable.count);
		assertEquals("7 10022 bob hi 12-15 10:00", mail.getName(1) + " " + mail.getHp(1) + " " + mail.getAttack(1) + " "
				+ mail.getDefense(1) + " " + mail.getReward(1));

		ItemTable requests = ItemTable.parse(new Message("[[\"3\",\"10022\",\"bob\",\"\",\"\"]]"));
		assertEquals(1, ItemTable.count);
		assertEquals("3 10022 bob", requests.getName(0) + " " + requests.getDescription(0) + " " + requests.getIcon(0));

		MapTable room = MapTable.parse(new Message("[[\"10021\",\"amy\",\"1\",\"0\",\"1\"],[\"0\",\"computer\",\"1\",\"1\",\"0\"]]"));
		assertEquals(2, MapTable.count);
		assertEquals("0 computer 1 1 0", room.getName(1) + " " + room.getWidth(1) + " " + room.getHeight(1) + " "
				+ room.getTile(1) + " " + room.getSpawn(1));

		SkillTable roster = SkillTable.parse(new Message("[[\"10021\",\"amy\",\"2\",\"\",\"0\"]]"));
		assertEquals(1, SkillTable.count);
		// getEffect reads the fifth field, 0, skipping the empty fourth one.
		assertEquals("10021 amy 2 0", roster.getName(0) + " " + roster.getDescription(0) + " " + roster.getCost(0) + " "
				+ roster.getEffect(0));
	}

	@Test
	public void answersWithAHeadSkipIt() {
		// The head 9000 is skipped, so getUserId reads the second element.
		LoginResponse login = LoginResponse.parse(new Message("[\"9000\",\"10021\",\"Amy\",\"amy\",\"2\",\"1000\",\"5\",\"90\",\"1\"]"));
		assertEquals("10021 Amy amy 2 1000 5 90 1", login.getUserId() + " " + login.getName() + " " + login.getLoginName() + " "
				+ login.getSex() + " " + login.getGold() + " " + login.getMaxGrade() + " " + login.getMaxRecord() + " "
				+ login.getStatus());

		StageTable battle = StageTable.parse(new Message(
				"[\"battle\",[\"10021\",\"amy\",\"1\",\"1\",\"300\",\"900\",\"30\"],[\"0\",\"computer\",\"1\",\"0\",\"0\",\"0\",\"0\"]]"));
		// Two records follow the head "battle", so the count is 2.
		assertEquals(2, StageTable.count);
		// getFirstBoss takes no index and returns 900, the sixth field of the first record.
		assertEquals("10021 amy 1 1 300 900 30", battle.getName(0) + " " + battle.getMonster(0) + " " + battle.getWave(0) + " "
				+ battle.getTime(0) + " " + battle.getReward(0) + " " + battle.getFirstBoss() + " " + battle.getNote(0));
		assertEquals("computer", battle.getMonster(1));
	}

	@Test
	public void coordinatesInBracesBecomePoints() {
		// getName reads the first element and getOrigin the first point of the third.
		Zone shot = Zone.parse(new Message("[\"10021\",\"2\",\"{{3,4}}\"]"));
		assertEquals("10021", shot.getName());
		assertEquals(3, shot.getOrigin().x, 0);
		assertEquals(4, shot.getOrigin().y, 0);

		Polygon move = Polygon.parse(new Message("[\"10021\",\"120\",\"{{1,2},{3,4}}\"]"));
		assertEquals("120", move.getType());
		// Each {x,y} pair becomes a float point, in order.
		assertEquals("[(1.0,2.0), (3.0,4.0)]", java.util.Arrays.toString(move.getPoints()));
	}
}
