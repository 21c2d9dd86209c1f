/*
 * Reads a PointF from a JSON token stream and multiplies both coordinates by scale. Arrays and
 * objects go to JsonParseHelper.jsonToPoint, and bare numbers are read as x then y. Any other
 * token throws IllegalArgumentException.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class PointFParser implements JsonValueParser {
  /**
   * Shared stateless instance.
   */
  public static final PointFParser INSTANCE = new PointFParser();

  @Override
  public Object parse(JsonTokenReader reader, float scale) throws IOException {
    JsonTokenReader.Token token = reader.peek();

    if (token == JsonTokenReader.Token.BEGIN_ARRAY) {
      return JsonParseHelper.jsonToPoint(reader, scale);
    }

    if (token == JsonTokenReader.Token.BEGIN_OBJECT) {
      return JsonParseHelper.jsonToPoint(reader, scale);
    }

    // Two consecutive numbers 3 and 4 with scale 2 give the point (6, 8).
    if (token == JsonTokenReader.Token.NUMBER) {
      PointF point =
          new PointF(
              (float) reader.nextDouble() * scale,
              (float) reader.nextDouble() * scale);
      // Skips any values left at this nesting level so the reader ends past the point.
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    }

    throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
  }

}
