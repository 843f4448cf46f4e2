/*
 * Checks that Message keeps each value of a JSON array as text: numbers as written, and a nested
 * array as its own source, which toString writes back unquoted. An added string that reads as a
 * whole array goes back nested, while the braces and the unclosed bracket go back quoted. Text
 * that is not a JSON array throws.
 */
package game.common.protocol.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MessageTest {
	@Test
	public void nestedArraysKeepTheirTextAndAreWrittenBackNested() {
		String text = "[\"50050\",[\"1\",\"bob\",\"900\"],[[3,4],[3,5]]]";
		Message m = new Message(text);
		assertEquals(3, m.values.size());
		assertEquals("[\"1\",\"bob\",\"900\"]", m.getString(1));
		assertEquals("bob", new Message(m.getString(1)).getString(1));
		assertEquals("[[3,4],[3,5]]", m.getString(2));
		assertEquals(text, m.toString());

		Message out = new Message();
		out.add("30312");
		out.add(new Message("[\"1\",\"amy\"]").toString());
		out.add("{{3,4}}");
		out.add("[not an array");
		assertEquals("[\"30312\",[\"1\",\"amy\"],\"{{3,4}}\",\"[not an array\"]", out.toString());
	}

	@Test
	public void numbersAreReadAsTheirText() {
		Message m = new Message("[9000,\"10021\",2.5,-3]");
		assertEquals("9000", m.getString(0));
		assertEquals(10021, m.getInt(1));
		assertEquals("2.5", m.getString(2));
		assertEquals(-3, m.getInt(3));
		// The value is the text 2.5, so getInt throws rather than truncating it.
		assertThrows(NumberFormatException.class, () -> m.getInt(2));
	}

	@Test
	public void badTextThrows() {
		for (String bad : new String[] { "", "oops", "[\"1\",", "{\"a\":1}" })
			assertThrows(bad, IllegalArgumentException.class, () -> new Message(bad));
	}
}
