/*
 * Checks two SortUtils helpers on small hand-made inputs.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;

public class SortUtilsTest {
	@Test
	public void sortByKeysPutsLargerValuesFirstAndBreaksTiesOnTheNextKey() {
		int[][] rows = { { 1, 5, 3 }, { 4, 0, 3 }, { 4, 7, 3 }, { 2, 9, 8 } };
		// With keys 2, 0, 1, column 2 puts {2,9,8} first because of its 8; the three 3s are then
		// ordered by column 0, 4 before 1, and the two 4s by column 1, 7 before 0.
		SortUtils.sortByKeys(rows, new int[] { 2, 0, 1 });
		assertArrayEquals(new int[][] { { 2, 9, 8 }, { 4, 7, 3 }, { 4, 0, 3 }, { 1, 5, 3 } }, rows);
	}

	@Test
	public void isAlignedWantsTheSameXAndTheFirstYNotAbove() {
		// An equal y still counts as aligned; a larger first y or a different x does not.
		assertTrue(SortUtils.isAligned(new Vector2(3, 1), new Vector2(3, 4)));
		assertTrue(SortUtils.isAligned(new Vector2(3, 4), new Vector2(3, 4)));
		assertFalse(SortUtils.isAligned(new Vector2(3, 5), new Vector2(3, 4)));
		assertFalse(SortUtils.isAligned(new Vector2(2, 1), new Vector2(3, 4)));
	}
}
