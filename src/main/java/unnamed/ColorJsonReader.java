/*
 * Parses a color from four JSON numbers, optionally wrapped in an array. They are read as red,
 * green, blue and alpha, then packed into an ARGB int with Color.argb.
 */
package unnamed;

import android.graphics.Color;

import java.io.IOException;

public class ColorJsonReader implements ValueParser
{
	public final static ColorJsonReader INSTANCE;
	@Override public Object parse(JsonReader po, float arg1) throws IOException
	{
		int absentNumber = 0;
		if (po.peek() == JsonReader.Token.BEGIN_ARRAY) {
			absentNumber = 1;
		}
		if (absentNumber != 0) {
			po.beginArray();
		}
		double i = po.nextDouble();
		double a = po.nextDouble();
		double r = po.nextDouble();
		double g = po.nextDouble();
		if (absentNumber != 0) {
			po.endArray();
		}
		// components given in the 0..1 range are scaled up to 0..255
		if ((i <= 1) && (a <= 1) && (r <= 1) && (g <= 1))
		{
			i *= 255;
			a *= 255;
			r *= 255;
			g *= 255;
		}
		// Alpha is the fourth value read. The cast truncates, so 0.5 scaled to 127.5 becomes 127.
		return Color.argb((int) g, (int) i, (int) a, (int) r);
	}
	static {
		INSTANCE = new ColorJsonReader();
	}
}
