/*
 * A cell value that is zero for any cell, or for none.
 */
package com.priledor.table;

final class EmptyValue extends CellValueBase
{
	@Override
	public final float getValue(Cell cell) {
		return 0;
	}
}
