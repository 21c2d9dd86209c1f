package unnamed;

import java.lang.reflect.Type;

/**
 * Lets a caller turn a tree element into an object of a given type.
 */
public interface JsonDecodeContext {

    /**
     * @param json The object to deserialize
     * @param typeOfT The type of the Object to deserialize to
     * @return The deserialized object
     */
    <T> T deserialize(JsonTreeElement json, Type typeOfT);
}
