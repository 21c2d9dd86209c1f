/*
 * Base for JSON tree nodes whose typed accessors throw unless a subclass overrides them, and whose
 * text form comes from writing the node with the shared element adapter.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {

  public JsonPrimitive asJsonPrimitive() {
    if (this instanceof JsonPrimitive) {
      return (JsonPrimitive)this;
    }
    throw new IllegalStateException("Not a JSON Primitive: " + this);
  }

  public long getAsLong() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  public String getAsString() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  @Override
  public String toString() {
    try {
      // A fresh writer per call, so concurrent toString calls share no buffer.
      StringWriter stringWriter = new StringWriter();
      JsonWriter jsonWriter = new JsonWriter(stringWriter);
      jsonWriter.lenient = true;
      TypeAdapters.JSON_ELEMENT.write(jsonWriter, this);
      return stringWriter.toString();
    } catch (IOException e) {
      // StringWriter itself never throws IOException, so reaching this branch is treated as
      // impossible.
      throw new AssertionError(e);
    }
  }
}
