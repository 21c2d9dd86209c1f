/*
 * Object constructor that returns a new empty ArrayList on each construct call; the constructor
 * argument is ignored.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayListFactory implements ObjectConstructor {

    public ArrayListFactory(ConstructorConstructor objectConstructorProvider) {
    }

    @Override
    public Object construct() {
        return new ArrayList<>();
    }
}
