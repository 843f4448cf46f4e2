/*
 * Orders int arrays by the listed indices in turn, largest first; the first differing index
 * decides. With order {1}, {0,5} sorts before {0,3}; an empty order gives 0.
 */
package app.util;

import java.util.Comparator;

final class IntArrayComparator implements Comparator {
	private final int[] order;

	IntArrayComparator(final int[] order) {

		this.order = order;
	}

	@Override
	public final int compare(final Object a, final Object b) {
		final int[] arrayA = (int[]) a;
		final int[] arrayB = (int[]) b;

		for (int i = 0; i < this.order.length; i++) {
			final int key = this.order[i];

			if (arrayA[key] > arrayB[key]) {
				return (-1);
			} else if (arrayA[key] < arrayB[key]) {
				return (1);
			}
		}

		return (0);
	}
}
