/*
 * Reads a number from the JSON reader and returns it multiplied by scale, so 2.5 with scale 2
 * gives 5.0, boxed.
 */
package unnamed;

import java.io.IOException;

public class ScalingConverter implements ValueReader {
    public final static ScalingConverter INSTANCE = new ScalingConverter();

    @Override
    public Object parse(JsonTokenReader reader, float scale) throws IOException  {
        return JsonValueUtils.readNumber(reader) * scale;
    }
}
