/*
 * Keeps one shared tally of score, bonus, level, tiles left and eight combo tier counters. It also
 * holds lookup tables of leftover-tile bonuses and per-level score targets. Points for clearing n
 * tiles grow as 5·n², doubled when the flag passed in is set. computePoints turns the tier
 * counters into a weighted sum, with weights from 10 to 50.
 */
package com.game.core.board.model;

import java.util.HashMap;

/**
 * Eager singleton shared by every board, holding score, bonus, level and the combo tier counters.
 */
public final class ScoreTable {
	public HashMap leftoverBonuses;
	public HashMap levelScores;
	public HashMap extraMap = new HashMap();
	/**
	 * Set through setTilesLeft. getLeftoverBonus uses its own argument, not this field.
	 */
	private int tilesLeft;

	private int score;
	private int bonus;
	private int level;
	/**
	 * There is no setter, so lastLevel stays 30.
	 */
	private int lastLevel = 30;

	// 记录连续消除的次数
	private int tier1Count;
	/**
	 * Each counter is read by computePoints with its own weight.
	 */
	private int tier2Count;
	private int tier3Count;
	private int tier4Count;
	private int tier5Count;
	private int tier6Count;
	private int tier7Count;
	private int tier8Count;

	public static ScoreTable instance = new ScoreTable();

	private ScoreTable() {
		leftoverBonuses = new HashMap();
		// Keys run 0..10 with falling values. getLeftoverBonus unboxes the lookup, so any other count
		// throws NullPointerException.
		leftoverBonuses.put(0, 2000);
		leftoverBonuses.put(1, 1980);
		leftoverBonuses.put(2, 1920);
		leftoverBonuses.put(3, 1820);
		leftoverBonuses.put(4, 1680);
		leftoverBonuses.put(5, 1500);
		leftoverBonuses.put(6, 1280);
		leftoverBonuses.put(7, 1020);
		leftoverBonuses.put(8, 720);
		leftoverBonuses.put(9, 380);
		leftoverBonuses.put(10, 0);

		// Keys run from 1 to 30, and 30 matches lastLevel. Level 0 or 31 has no entry, so
		// getRequiredScore unboxes null and throws NullPointerException.
		levelScores = new HashMap();
		levelScores.put(1, 2000);
		levelScores.put(2, 5000);
		levelScores.put(3, 7000);
		levelScores.put(4, 10000);
		levelScores.put(5, 13000);
		levelScores.put(6, 15000);
		levelScores.put(7, 19000);
		levelScores.put(8, 22000);
		levelScores.put(9, 25000);
		levelScores.put(10, 29000);
		levelScores.put(11, 33000);
		levelScores.put(12, 37000);
		levelScores.put(13, 41000);
		levelScores.put(14, 45000);
		levelScores.put(15, 49000);
		levelScores.put(16, 53000);
		levelScores.put(17, 57000);
		levelScores.put(18, 61000);
		levelScores.put(19, 65000);
		levelScores.put(20, 69000);
		levelScores.put(21, 73000);
		levelScores.put(22, 77000);
		levelScores.put(23, 81000);
		levelScores.put(24, 85000);
		levelScores.put(25, 89000);
		levelScores.put(26, 93000);
		levelScores.put(27, 97000);
		levelScores.put(28, 101000);
		levelScores.put(29, 105000);
		levelScores.put(30, 109000);
	}

	/**
	 * Quadratic in count: clearing 4 tiles gives 4*4*5 = 80 points, or 160 when skillCanceled is
	 * true.
	 */
	public static int pointsFor(int count, boolean skillCanceled) {
		if (skillCanceled) {
			return count * count * 5 * 2;
		} else {
			return count * count * 5;
		}
	}

	/**
	 * Same as the two-argument form with false: 3 tiles give 45.
	 */
	public static int pointsFor(int count) {
		return count * count * 5;

	}

	public int getScore() {
		return score;
	}

	/**
	 * For example, 3 tiles left gives 1820.
	 */
	public int getLeftoverBonus(int tilesLeft) {
		return (Integer) leftoverBonuses.get(tilesLeft);
	}
	/**
	 * Adds the quadratic points to score and returns the new total. For example, with score 100,
	 * count 3 and doubleOn set, the total becomes 100 + 90 = 190.
	 */
	public int addScore(int count, boolean doubleOn) {
		if (doubleOn) {
			score += (count * count * 5 * 2);
		} else {
			score += (count * count * 5);
		}
		return score;
	}

	public int getTilesLeft() {
		return tilesLeft;
	}

	public int getRequiredScore(int level) {
		return (Integer) levelScores.get(level);
	}

	public int getLevel() {
		return level;
	}

	public int getLastLevel() {
		return lastLevel;
	}

	/**
	 * Accumulates 5·n² with no doubling until resetBonus sets bonus back to 0.
	 */
	public int addBonus(int count) {
		bonus += (count * count * 5);
		return bonus;
	}

	public int getBonus() {
		return bonus;
	}

	/**
	 * Returns the value passed in, which is now the score.
	 */
	public int setScore(int score) {
		this.score = score;
		return score;
	}

	public int resetBonus() {
		this.bonus = 0;
		return 0;
	}

	public void setTilesLeft(int tilesLeft) {
		this.tilesLeft = tilesLeft;
	}

	public int getTier1Count() {
		return tier1Count;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getTier2Count() {
		return tier2Count;
	}

	public void setTier1Count(int tier1Count) {
		this.tier1Count = tier1Count;
	}

	public int getTier3Count() {
		return tier3Count;
	}

	public void setTier2Count(int tier2Count) {
		this.tier2Count = tier2Count;
	}

	public int getTier4Count() {
		return tier4Count;
	}

	public void setTier3Count(int tier3Count) {
		this.tier3Count = tier3Count;
	}

	public int getTier5Count() {
		return tier5Count;
	}

	public void setTier4Count(int tier4Count) {
		this.tier4Count = tier4Count;
	}

	public int getTier6Count() {
		return tier6Count;
	}

	public void setTier5Count(int tier5Count) {
		this.tier5Count = tier5Count;
	}

	public int getTier7Count() {
		return tier7Count;
	}

	public void setTier6Count(int tier6Count) {
		this.tier6Count = tier6Count;
	}

	public int getTier8Count() {
		return tier8Count;
	}

	public void setTier7Count(int tier7Count) {
		this.tier7Count = tier7Count;
	}

	/**
	 * Weighted sum of the tier counters. For example, tier1Count=2 and tier3Count=1 with all other
	 * counters 0 gives 20 + 18 = 38.
	 */
	public int computePoints() {
		return tier1Count * 10 + tier2Count * 12 + tier3Count * 18 + tier4Count
				* 20 + tier5Count * 25 + tier6Count * 30 + tier7Count * 40
				+ tier8Count * 50;

	}

	public void setTier8Count(int tier8Count) {
		this.tier8Count = tier8Count;
	}

}
