/*
 * Mutable holder for one item's name, title, description, icon and cost, all kept as plain strings
 * with no parsing or checks.
 */
package data;

public final class ItemInfo {
	private String name;
	private String title;
	private String description;
	private String icon;
	/**
	 * Cost stays a string here, so any numeric use has to parse it at the caller.
	 */
	private String cost;

	public final String getName() {
		return name;
	}

	public final void setName(String n) {
		name = n;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String t) {
		title = t;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String d) {
		description = d;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setIcon(String i) {
		icon = i;
	}

	public final String getCost() {
		return cost;
	}

	public final void setCost(String c) {
		cost = c;
	}
}
