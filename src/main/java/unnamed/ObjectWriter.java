/*
 * Writes one object through a JsonSerializer, given its field name and type.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public interface ObjectWriter {

    void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException;

}
