/*
 * Lets subclasses implement only the cell form of getValue; the plain form passes null.
 */
package com.priledor.table;

/** A value that is resolved against a cell. Without a cell it resolves against none. */
abstract class CellValueBase extends CellValue
{
	@Override
	public float getValue() {
		return getValue(null);
	}
}
