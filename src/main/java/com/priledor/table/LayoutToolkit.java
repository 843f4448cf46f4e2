/*
 * Answers size questions about cell widgets for Table. A scene2d Layout reports its own min,
 * preferred and max sizes; any other actor reports its current size for all three. width and
 * height return their input unchanged, and setWidget binds a cell to its table and its actor.
 */
package com.priledor.table;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

/** Measures scene2d actors for the cells. A Layout gives its own sizes, any other actor its size. */
public class LayoutToolkit {
	public static LayoutToolkit instance = new LayoutToolkit();

	public float width(float value) {
		return value;
	}

	public float height(float value) {
		return value;
	}

	public float getMinWidth(Object widget) {
		if (widget instanceof Layout) return ((Layout)widget).getMinWidth();
		// A widget that is neither a Layout nor an Actor fails this cast with a
		// ClassCastException.
		return ((Actor)widget).getWidth();
	}

	public float getMinHeight(Object widget) {
		if (widget instanceof Layout) return ((Layout)widget).getMinHeight();
		return ((Actor)widget).getHeight();
	}

	public float getPrefWidth(Object widget) {
		if (widget instanceof Layout) return ((Layout)widget).getPrefWidth();
		return ((Actor)widget).getWidth();
	}

	public float getPrefHeight(Object widget) {
		if (widget instanceof Layout) return ((Layout)widget).getPrefHeight();
		return ((Actor)widget).getHeight();
	}

	public float getMaxWidth(Object widget) {
		if (widget instanceof Layout) return ((Layout)widget).getMaxWidth();
		return ((Actor)widget).getWidth();
	}

	public float getMaxHeight(Object widget) {
		if (widget instanceof Layout) return ((Layout)widget).getMaxHeight();
		return ((Actor)widget).getHeight();
	}

	/** Registers the cell with the table; a non-null widget becomes the cell's actor. */
	public void setWidget(Table table, Cell cell, Object widget) {
		cell.setTable(table);
		// A null widget leaves the cell's current actor in place.
		if (widget != null) cell.actor = widget;
	}
}
