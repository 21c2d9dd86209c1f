/*
 * Object constructor that returns a new, empty ConcurrentHashMap on each call; the
 * ConstructorConstructor argument is ignored.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentMapFactory implements ObjectConstructor {
    @Override
    public Object construct() {
        return new ConcurrentHashMap();
    }

    public ConcurrentMapFactory(ConstructorConstructor ctor1) {
    }
}
