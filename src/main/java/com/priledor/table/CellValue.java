/*
 * Abstract size value for table cells, with shared instances for empty and for the minimum,
 * preferred and maximum widths and heights. Subclasses compute a raw number, either on its own or
 * from a cell. getWidth and getHeight pass that number through LayoutToolkit's width and height
 * conversions.
 */
package com.priledor.table;

public abstract class CellValue {
	public static final CellValue empty = new EmptyValue();
	public static CellValue minWidth = new MinWidthValue();
	public static CellValue minHeight = new MinHeightValue();
	public static CellValue prefWidth = new PrefWidthValue();
	public static CellValue prefHeight = new PrefHeightValue();
	public static CellValue maxWidth = new MaxWidthValue();
	public static CellValue maxHeight = new MaxHeightValue();
	public abstract float getValue();
	public abstract float getValue(Cell cell);
	public final float getWidth() {
		return LayoutToolkit.instance.width(getValue());
	}
	public final float getWidth(Cell cell) {
		return LayoutToolkit.instance.width(getValue(cell));
	}
	public final float getHeight() {
		return LayoutToolkit.instance.height(getValue());
	}
	public final float getHeight(Cell cell) {
		return LayoutToolkit.instance.height(getValue(cell));
	}
}
