/*
 * Base for objects that create instances of a given class. The static checkInstantiable rejects
 * interface and abstract types with an UnsupportedOperationException whose message names the
 * class.
 */
package unnamed;

import java.lang.reflect.Modifier;

public abstract class InstantiationChecker {
    public abstract <T> T newInstance(Class<T> cls) throws Exception;

    public InstantiationChecker() {
    }

    public static void checkInstantiable(Class<?> clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException(TextHelpers.appendClassName(clazz, TextHelpers.newStringBuilder("Interface can't be instantiated! Interface name: ")));
        }
        // Interfaces also carry the abstract modifier, so checking them first ensures an interface
        // always gets the interface message.
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException(TextHelpers.appendClassName(clazz, TextHelpers.newStringBuilder("Abstract class can't be instantiated! Class name: ")));
        }
    }
}
