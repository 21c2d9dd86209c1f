/*
 * Parses two numbers, optionally wrapped in an array, into a Scale whose components are the values
 * divided by 100 and then multiplied by scale. For example, [50, 200] with scale 2 gives (1.0,
 * 4.0).
 */
package unnamed;

import java.io.IOException;

public class ScaledPointAdapter implements ValueParser {
    public static final ScaledPointAdapter INSTANCE = new ScaledPointAdapter();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }

        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();

        // Extra values in the array are ignored.
        while (reader.hasNext()) {
            reader.skipValue();
        }

        if (isArray) {
            reader.endArray();
        }

        return new Scale((x / 100f) * scale, (y / 100f) * scale);
    }
}
