/*
 * Shared, stateless parser that reads one JSON number as a Float by passing the scale on to
 * JsonParsers.parseFloat.
 */
package unnamed;

import java.io.IOException;

public class FloatParser implements ValueParser<Float> {
  public static final FloatParser INSTANCE = new FloatParser();

  @Override public Float parse(JsonReader reader, float scale) throws IOException {
    return JsonParsers.parseFloat(reader, scale);
  }
}
