/*
 * Parses JSON text into a JsonElement. The String overload wraps the text in a JsonReader2, reads
 * one element through the reader overload, and then requires the document to end. The reader
 * overload turns leniency on only for the read and restores the caller's setting afterwards.
 */
package unnamed;

import java.io.IOException;
import java.io.StringReader;

public final class JsonParser {
    public JsonElement parse(String json) throws JsonParseError {
        StringReader reader = new StringReader(json);
        try {
            JsonReader2 jsonReader = new JsonReader2(reader);
            JsonElement element = this.parse(jsonReader);
            // Trailing content is checked only for non-null results. For example, "{} x" throws
            // because x follows the object, while a JsonNull result skips the check.
            if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonParseError("Did not consume the entire document.");
            } else {
                return element;
            }
        } catch (LoadException e) {
            throw new JsonParseError(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonParseError(e);
        }
    }

    public JsonElement parse(JsonReader2 json) throws JsonIOException, JsonParseError {
        boolean lenient = json.lenient;
        // The previous flag is saved so the finally block restores it whether the read succeeds or
        // fails.
        json.lenient = true;

        try {
            return TimeUtils.readJsonElement(json);
        } catch (StackOverflowError e) {
            throw new JsonParseException("Failed parsing JSON source: " + json + " to Json", e);
        } catch (OutOfMemoryError e) {
            throw new JsonParseException("Failed parsing JSON source: " + json + " to Json", e);
        } finally {
            json.lenient = lenient;
        }
    }
}
