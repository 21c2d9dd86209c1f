/*
 * A callback that creates a new instance for a given full Type; ObjectConstructorProvider uses it
 * for both exact-type and raw-class matches.
 */
package unnamed;

import java.lang.reflect.Type;

public interface ObjectCreator<T> {

    T create(Type type);
}
