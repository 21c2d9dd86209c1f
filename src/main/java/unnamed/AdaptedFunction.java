/*
 * Abstract Kotlin KProperty built on FunctionReferenceBase; the constructor passes all five
 * arguments through unchanged.
 */
package unnamed;

import kotlin.reflect.KProperty;
public abstract class AdaptedFunction extends FunctionReferenceBase implements KProperty {
    public AdaptedFunction(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
