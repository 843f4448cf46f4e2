/*
 * A cell value that returns the number given at construction, whatever the cell.
 */
package com.priledor.table;

final class FixedValue extends CellValueBase
{
	private final float value;

	FixedValue(float value) {
		this.value = value;
	}

	@Override
	public final float getValue(Cell cell) {
		return value;
	}
}
