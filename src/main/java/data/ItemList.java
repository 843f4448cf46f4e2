/*
 * Holds a public, raw-typed ArrayList that callers fill directly; it starts empty.
 */
package data;

import java.util.ArrayList;

public final class ItemList {
	public ArrayList items = new ArrayList();

	public ItemList() {
		items.clear();
	}
}
