package unnamed;

import java.lang.reflect.Type;

/**
 * How a name maps to a Type depends on the container passed in.
 */
public interface TypeResolver {
    /**
     * Resolves type by name using provided container
     */
    Type resolveType(Object container, String typeName);
}
