package app.util;

import com.badlogic.gdx.math.Vector2;

import java.util.Arrays;

/**
 * Descending sort by columns in the order listed in keys. A tie moves on to the next key.
 */
public final class SortUtils {
	/**
	 * 按值由大到小排序
	 * 
	 * @param values
	 * @param keys
	 */
	public static void sortByKeys(int[][] values, int[] keys) {
		// Every row must be longer than the largest key. Rows equal on all keys keep their input
		// order.
		Arrays.sort(values, new IntArrayComparator(keys));
	}

	/**
	 * 判断两个元素x相同且第一个元素的y不大于第二个元素的y
	 * 
	 * @param element
	 * @param otherElement
	 */
	public static boolean isAligned(Vector2 element, Vector2 otherElement) {
		// x is compared with exact float equality.
		return element.x == otherElement.x && element.y <= otherElement.y;
	}
}
