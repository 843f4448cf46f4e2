package com.priledor.table;

/**
 * Per-cell layout settings. A null setting means "not set here", so merge leaves the target's
 * value alone.
 */
public final class Cell {
	/** The table that owns the widget for this cell. */
	private Table table;
	/** This cell's actor, or null if the cell is empty. */
	Object actor;
	float computedPadTop, computedPadLeft;
	float computedPadBottom, computedPadRight;
	/** The amount of padding. */
	float padTop, padLeft, padBottom, padRight;
	/**
	 * reset puts this back to -1.
	 */
	int row = -1;
	int colspan;
	int rowspan;
	boolean endRow;

	/** The minimum cell width. */
	CellValue minWidthValue;
	/** The minimum cell height. */
	CellValue minHeightValue;
	/** The preferred cell width. */
	CellValue prefWidthValue;
	/** The preferred cell height. */
	CellValue prefHeightValue;
	/** The maximum cell width. */
	CellValue maxWidthValue;
	/** The maximum cell height. */
	CellValue maxHeightValue;
	/** The space on the left. */
	CellValue spaceLeftValue;
	/** The space on the right. */
	CellValue spaceRightValue;
	/** The space on the top. */
	CellValue spaceTopValue;
	/** The space on the bottom. */
	CellValue spaceBottomValue;
	CellValue alignValue;
	CellValue fillValue;
	CellValue expandValue;
	CellValue colspanValue;

	Float scaleX;

	Float scaleY;

	Integer colspanCount;

	Integer fillX;

	Integer fillY;

	Boolean ignore;

	Integer align;

	Boolean wrap;
	
	Boolean disabled;

	/** Passes this cell to the toolkit of its table.
	 * @return This cell for chaining. */
	public final Cell addToTable() {
		// Throws NullPointerException if no table is set, as after reset.
		table.toolkit.setWidget(table, this, null);
		return this;
	}

	/** Sets the left, right, top and bottom space to the same value.
	 * @return This cell for chaining. */
	public final Cell setSpace (float space) {
		// The check allows zero. All four sides then share one FixedValue instance.
		if (space < 0) throw new IllegalArgumentException("space cannot be < 0.");
		spaceLeftValue = spaceRightValue = spaceTopValue = spaceBottomValue = new FixedValue(space);
		return this;
	}
	
	/** Sets the padding on each side of the actor. */
	public final void setPadding (float padTop, float padLeft, float padBottom, float padRight) {
		this.padTop = padTop;
		this.padLeft = padLeft;
		this.padBottom = padBottom;
		this.padRight = padRight;
	}
	
	public final void setTable(Table t) {
		this.table = t;
	}

	/** Copies the values set on the specified cell to this cell. */
	final void merge (Cell c) {
		if (c == null) return;

		if (c.minWidthValue != null) minWidthValue = c.minWidthValue;
		if (c.minHeightValue != null) minHeightValue = c.minHeightValue;
		if (c.prefWidthValue != null) prefWidthValue = c.prefWidthValue;
		if (c.prefHeightValue != null) prefHeightValue = c.prefHeightValue;
		if (c.maxWidthValue != null) maxWidthValue = c.maxWidthValue;
		if (c.maxHeightValue != null) maxHeightValue = c.maxHeightValue;
		if (c.spaceLeftValue != null) spaceLeftValue = c.spaceLeftValue;
		if (c.spaceRightValue != null) spaceRightValue = c.spaceRightValue;
		if (c.spaceTopValue != null) spaceTopValue = c.spaceTopValue;
		if (c.spaceBottomValue != null) spaceBottomValue = c.spaceBottomValue;
		if (c.alignValue != null) alignValue = c.alignValue;
		if (c.fillValue != null) fillValue = c.fillValue;
		if (c.expandValue != null) expandValue = c.expandValue;
		if (c.colspanValue != null) colspanValue = c.colspanValue;
		
		if (c.scaleX != null) scaleX = c.scaleX;
		if (c.scaleY != null) scaleY = c.scaleY;
		if (c.colspanCount != null) colspanCount = c.colspanCount;
		if (c.fillX != null) fillX = c.fillX;
		if (c.fillY != null) fillY = c.fillY;
		if (c.ignore != null) ignore = c.ignore;
		if (c.align != null) align = c.align;
		if (c.wrap != null) wrap = c.wrap;
		if (c.disabled != null) disabled = c.disabled;
	}
	/** Returns the actor for this cell, or null. */
	public final Object getActor () {
		return actor;
	}

	public final void setPadLeft (float v) {
		padLeft = v;
	}

	public final Cell setScale() {
		scaleX = 1f;
		scaleY = 1f;
		return this;
	}
	
	public final Cell setFill() {
		fillX = 1;
		fillY = 1;
		return this;
	}

	/**
	 * An unset (null) value counts as not ignored.
	 */
	public final boolean isIgnore() {
		return ignore != null && ignore.booleanValue();
	}

	public final float getPadTop() {
		return padTop;
	}

	public final float getPadLeft() {
		return padLeft;
	}

	public final float getPadBottom() {
		return padBottom;
	}

	public final float getPadRight() {
		return padRight;
	}

	/**
	 * Nulls every setting so that a later merge fills them from other cells. The actor, table,
	 * padding and row state are kept.
	 */
	public final void clearValues() {
		minWidthValue = null;
		minHeightValue = null;
		prefWidthValue = null;
		prefHeightValue = null;
		maxWidthValue = null;
		maxHeightValue = null;
		spaceLeftValue = null;
		spaceRightValue = null;
		spaceTopValue = null;
		spaceBottomValue = null;
		alignValue = null;
		fillValue = null;
		expandValue = null;
		colspanValue = null;
		
		scaleX = null;
		scaleY = null;
		colspanCount = null;
		fillX = null;
		fillY = null;
		ignore = null;
		align = null;
		wrap = null;
		disabled = null;
	}

	/** Clears the actor, the table and the row state of this cell. */
	public final void reset () {
		actor = null;
		table = null;
		endRow = false;
		row = -1;
	}

	/**
	 * Sizes default to the actor's own measurements and spaces to empty. wrap and disabled stay
	 * null, so merging these defaults never overrides them.
	 */
	final void setDefaults() {
		minWidthValue = CellValue.minWidth;
		minHeightValue = CellValue.minHeight;
		prefWidthValue = CellValue.prefWidth;
		prefHeightValue = CellValue.prefHeight;
		maxWidthValue = CellValue.maxWidth;
		maxHeightValue = CellValue.maxHeight;
		spaceLeftValue = CellValue.empty;
		spaceRightValue = CellValue.empty;
		spaceTopValue = CellValue.empty;
		spaceBottomValue = CellValue.empty;
		alignValue = CellValue.empty;
		fillValue = CellValue.empty;
		expandValue = CellValue.empty;
		colspanValue = CellValue.empty;
		
		scaleX = 0f;
		scaleY = 0f;
		colspanCount = 1;
		fillX = 0;
		fillY = 0;
		ignore = false;
		align = 1;
		wrap = null;
		disabled = null;
	}
}
