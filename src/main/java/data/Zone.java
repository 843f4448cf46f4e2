/*
 * Builds a named, typed zone from a message whose third element lists vertices, each turned into a
 * libGDX Vector2 with integer-parsed coordinates.
 */
package data;

import game.common.protocol.json.Message;
import com.badlogic.gdx.math.Vector2;

public final class Zone {
	private String name;
	private String type;
	private Vector2[] points;

	public static Zone parse (Message msg) {
		Zone zone = new Zone();
		zone.name = msg.getString(0);
		zone.type = msg.getString(1);
		// 坐标以 {x,y} 形式给出, 转成数组格式再解析
		String point = msg.getString(2);
		point = point.replace("{", "[");
		point = point.replace("}", "]");
		msg = new Message(point);
		zone.points = new Vector2[msg.values.size()];
		for (int i = 0; i < msg.values.size(); i++) {
			point = msg.getString(i);
			zone.points[i] = new Vector2();
			Message msp = new Message(point);
			// A non-integer coordinate throws NumberFormatException.
			zone.points[i] = new Vector2(Integer.parseInt(msp.getString(0)), Integer.parseInt(msp.getString(1)));
		}
		return zone;
	}

	/**
	 * Returns the first vertex; a zone with no vertices makes this throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public final Vector2 getOrigin() {
		return points[0];
	}

	public final String getName() {
		return name;
	}
}
