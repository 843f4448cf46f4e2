/*
 * Mutable holder for a notice's name, text and color, all plain strings with no parsing or checks.
 */
package data;

public final class Notice {
	private String name;
	private String text;
	private String color;

	public final String getName() {
		return name;
	}

	public final void setName(String n) {
		name = n;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String t) {
		text = t;
	}

	public final String getColor() {
		return color;
	}

	public final void setColor(String c) {
		color = c;
	}
}
