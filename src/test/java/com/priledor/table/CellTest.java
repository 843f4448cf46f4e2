/*
 * Exercises Cell sizing on its own with a bare Table. The cell's min, pref and max values read the
 * size of the actor set through the table's toolkit, and reset drops that actor so all six read 0.
 * merge copies spacing from another cell, and the shared CellValue constants refuse to be read
 * without a cell.
 */
package com.priledor.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;

public class CellTest {
	@Test
	public void cellsMeasureTheirActorThroughTheToolkitAndSizesNeedACell() {
		Table table = new Table();
		Cell cell = new Cell();
		cell.setDefaults();
		Actor actor = new Actor();
		actor.setSize(30, 40);
		table.toolkit.setWidget(table, cell, actor);
		cell.addToTable(); // keeps the actor
		assertSame(actor, cell.getActor());
		// A plain Actor has no min, pref or max sizes of its own, so all six values follow its 30
		// by 40 size.
		assertEquals("30 40 30 40 30 40", sizes(cell));

		table.toolkit.setWidget(table, cell, new Widget() {
			public float getMinWidth() { return 1; }
			public float getMinHeight() { return 2; }
			public float getPrefWidth() { return 3; }
			public float getPrefHeight() { return 4; }
			public float getMaxWidth() { return 5; }
			public float getMaxHeight() { return 6; }
		});
		// A Widget supplies its own six sizes, and those are used instead of its actual size.
		assertEquals("1 2 3 4 5 6", sizes(cell));
		cell.reset();
		assertEquals("0 0 0 0 0 0", sizes(cell));

		// Before the merge the left space is 0.
		assertEquals(0, cell.spaceLeftValue.getWidth(cell), 0);
		Cell spaced = new Cell();
		spaced.setSpace(7);
		cell.merge(spaced);
		// merge takes the other cell's space while the min width stays the shared
		// CellValue.minWidth constant.
		assertEquals(7, cell.spaceTopValue.getHeight(), 0);
		assertSame(CellValue.minWidth, cell.minWidthValue);
		try {
			spaced.setSpace(-1);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("space cannot be < 0.", e.getMessage());
		}

		String[] names = { "minWidth", "minHeight", "prefWidth", "prefHeight", "maxWidth", "maxHeight" };
		CellValue[] values = { CellValue.minWidth, CellValue.minHeight, CellValue.prefWidth, CellValue.prefHeight,
				CellValue.maxWidth, CellValue.maxHeight };
		for (int i = 0; i < names.length; i++) {
			try {
				// Called with no cell, each shared value throws a message that begins with its own
				// name.
				values[i].getWidth();
				fail(names[i]);
			} catch (RuntimeException e) {
				assertEquals(names[i] + " can only be set on a cell property.", e.getMessage());
			}
		}
	}

	/**
	 * Rounds each float so the six values compare as one plain string.
	 */
	private static String sizes(Cell c) {
		return Math.round(c.minWidthValue.getWidth(c)) + " " + Math.round(c.minHeightValue.getHeight(c)) + " "
				+ Math.round(c.prefWidthValue.getWidth(c)) + " " + Math.round(c.prefHeightValue.getHeight(c)) + " "
				+ Math.round(c.maxWidthValue.getWidth(c)) + " " + Math.round(c.maxHeightValue.getHeight(c));
	}
}
