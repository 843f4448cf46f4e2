/*
 * Holds a setting as a name string and a value string, both set by callers.
 */
package data;

public final class Setting {
	private String name;
	private String value;

	public final String getName() {
		return name;
	}

	public final void setName(String n) {
		name = n;
	}

	public final void setValue(String v) {
		value = v;
	}
}
