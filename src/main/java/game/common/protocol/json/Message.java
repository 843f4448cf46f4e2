/*
 * Wraps a JSON array as a list of element texts. The parsing constructor turns each element into
 * its text, the getters read by position, and toString rebuilds a JSON array. Callers such as
 * Board.update and LoginResponse.parse read elements by index, so the element order is the
 * protocol.
 */
package game.common.protocol.json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One protocol message: a JSON array whose elements are kept as text. An element that is itself
 * an array keeps its array text, and is written back as a nested array.
 */
public final class Message {
	public ArrayList<String> values = new ArrayList<String>();

	public Message() {
	}

	/** Parses the array text; bad text throws. */
	public Message(String text) {
		try {
			JSONArray array = new JSONArray(text);
			for (int i = 0; i < array.length(); i++) {
				// String.valueOf keeps a nested array as its JSON text and a number as its digits,
				// so getInt can parse it later.
				values.add(String.valueOf(array.get(i)));
			}
		} catch (JSONException e) {
			// The exception carries the bad text as its message and the JSON error as its cause.
			throw new IllegalArgumentException(text, e);
		}
	}

	public final void add(String value) {
		values.add(value);
	}

	public final String getString(int index) {
		return values.get(index);
	}

	public final int getInt(int index) {
		// Throws NumberFormatException for text that is not an integer.
		return Integer.parseInt(values.get(index));
	}

	@Override
	public final String toString() {
		JSONArray array = new JSONArray();
		for (String value : values) {
			Object element = value;
			// Only texts starting with [ are parsed again, so [["1","bob"]] round-trips as a
			// nested array, while a number read as 5 is written back as the string "5".
			if (value.startsWith("[")) {
				try {
					element = new JSONArray(value);
				} catch (JSONException e) {
					// not array text: written as a string
				}
			}
			array.put(element);
		}
		return array.toString();
	}
}
