/*
 * Checks ScoreTable's arithmetic on its shared instance; the @After method puts the score, the
 * bonus and every tier count back to zero, so no test sees another's totals.
 */
package com.game.core.board.model;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class ScoreTableTest {
	private final ScoreTable table = ScoreTable.instance;

	@After
	public void reset() {
		table.setScore(0);
		table.resetBonus();
		table.setTier1Count(0);
		table.setTier2Count(0);
		table.setTier3Count(0);
		table.setTier4Count(0);
		table.setTier5Count(0);
		table.setTier6Count(0);
		table.setTier7Count(0);
		table.setTier8Count(0);
	}

	@Test
	public void pointsGrowWithTheSquareOfTheCountAndACannonDoublesThem() {
		// Points are count * count * 5, doubled for a Cannon: 3 gives 45, 4 gives 80, and 3 with a
		// Cannon gives 90.
		assertEquals(45, ScoreTable.pointsFor(3));
		assertEquals(80, ScoreTable.pointsFor(4, false));
		assertEquals(90, ScoreTable.pointsFor(3, true));
		table.setScore(0);
		table.addScore(3, false);
		// addScore returns the new total: 45, then 45 + 2 * 2 * 5 * 2 = 85.
		assertEquals(45 + 40, table.addScore(2, true));
		assertEquals(85, table.getScore());
		// addBonus returns the running bonus, which is 20 after two cells.
		table.addBonus(2);
		assertEquals(20 + 45, table.addBonus(3)); // apart from the score
		assertEquals(85, table.getScore());
	}

	@Test
	public void coinsWeighEachTierOfLargeMoves() {
		table.setTier1Count(1);
		table.setTier2Count(2);
		table.setTier3Count(3);
		table.setTier4Count(4);
		table.setTier5Count(5);
		table.setTier6Count(6);
		table.setTier7Count(7);
		table.setTier8Count(8);
		// The weights for tiers 1 to 8 are 10, 12, 18, 20, 25, 30, 40 and 50.
		assertEquals(10 + 2 * 12 + 3 * 18 + 4 * 20 + 5 * 25 + 6 * 30 + 7 * 40 + 8 * 50, table.computePoints());
	}

	@Test
	public void theEndBonusFallsWithTheTilesLeftAndEachLevelNeedsMore() {
		assertEquals(2000, table.getLeftoverBonus(0));
		// These figures fit 2000 - 20 * n * n: 3 left gives 1820, 9 gives 380, and at 10 the bonus
		// is 0.
		assertEquals(1820, table.getLeftoverBonus(3));
		assertEquals(380, table.getLeftoverBonus(9));
		assertEquals(0, table.getLeftoverBonus(10));
		assertEquals(2000, table.getRequiredScore(1));
		assertEquals(5000, table.getRequiredScore(2));
		assertEquals(109000, table.getRequiredScore(30));
	}
}
