/*
 * Returns the minimum height LayoutToolkit gives for the cell's actor, or 0 without an actor; a
 * null cell throws.
 */
package com.priledor.table;

final class MinHeightValue extends CellValueBase
{
	@Override
	public final float getValue(Cell cell) {
		if (cell == null) throw new RuntimeException("minHeight can only be set on a cell property.");
		return cell.actor == null ? 0 : LayoutToolkit.instance.getMinHeight(cell.actor);
	}
}
