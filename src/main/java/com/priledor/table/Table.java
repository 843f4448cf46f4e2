/*
 * Gives its cells a toolkit: the shared LayoutToolkit instance unless it is replaced.
 */
package com.priledor.table;

/** A table whose cells are measured and filled by its toolkit. */
public class Table {
	public LayoutToolkit toolkit = LayoutToolkit.instance;
}
