/*
 * Builds a named, typed shape from a message whose third element lists its vertices, turning each
 * coordinate pair into a libGDX Vector2.
 */
package data;

import game.common.protocol.json.Message;
import com.badlogic.gdx.math.Vector2;

public final class Polygon {
	private String name;
	private String type;
	private Vector2[] points;

	public static Polygon parse (Message msg) {
		Polygon polygon = new Polygon();
		polygon.name = msg.getString(0);
		polygon.type = msg.getString(1);
		// 坐标以 {x,y} 形式给出, 转成数组格式再解析
		String point = msg.getString(2);
		point = point.replace("{", "[");
		point = point.replace("}", "]");
		msg = new Message(point);
		polygon.points = new Vector2[msg.values.size()];
		for (int i = 0; i < msg.values.size(); i++) {
			point = msg.getString(i);
			polygon.points[i] = new Vector2();
			Message msp = new Message(point);
			// Both coordinates go through Integer.parseInt, so a fractional or non-numeric value
			// throws NumberFormatException; for example, {{3,4},{5,6}} becomes [[3,4],[5,6]], and
			// its first point is (3.0, 4.0).
			polygon.points[i] = new Vector2(Integer.parseInt(msp.getString(0)), Integer.parseInt(msp.getString(1)));
		}
		return polygon;
	}

	public final Vector2[] getPoints() {
		return points;
	}

	public final String getType() {
		return type;
	}
}
