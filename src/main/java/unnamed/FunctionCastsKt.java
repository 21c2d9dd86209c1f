/*
 * Casts an object to a Kotlin function type of a given arity. On failure it throws a
 * ClassCastException naming the actual class, or "null", and the target FunctionN type. Its stack
 * trace is passed to Intrinsics.sanitizeStackTrace with this class's name.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
public class FunctionCastsKt {

    public static void throwCastError(Object obj, String str) {
        String str2;
        if (obj == null) {
            str2 = "null";
        } else {
            str2 = obj.getClass().getName();
        }
        String str3 = str2 + " cannot be cast to " + str;
        ClassCastException obj2 = new ClassCastException(str3);
        Intrinsics.sanitizeStackTrace(obj2, FunctionCastsKt.class.getName());
        throw obj2;
    }

    public static Object asFunction(Object obj, int i) {
        boolean z = false;
        // Arity comes from SuspendFunction.getArity if the object is one. Otherwise it is the
        // first of Function0 to Function22 that the object implements, or -1 if none. For example,
        // an Invokable Function2 with i = 2 is returned, and with i = 1 it throws.
        if ((obj instanceof Invokable) && (obj instanceof SuspendFunction ? ((SuspendFunction) obj).getArity() : obj instanceof Function0 ? 0 : obj instanceof Function1 ? 1 : obj instanceof Function2 ? 2 : obj instanceof Function3 ? 3 : obj instanceof Function4 ? 4 : obj instanceof Function5 ? 5 : obj instanceof SixArgFunction ? 6 : obj instanceof Function7 ? 7 : obj instanceof Function8 ? 8 : obj instanceof Function9 ? 9 : obj instanceof Function10 ? 10 : obj instanceof Function11 ? 11 : obj instanceof Function12 ? 12 : obj instanceof Function13 ? 13 : obj instanceof Function14 ? 14 : obj instanceof Function15 ? 15 : obj instanceof Function16 ? 16 : obj instanceof Function17 ? 17 : obj instanceof Function18 ? 18 : obj instanceof Function19 ? 19 : obj instanceof Function20 ? 20 : obj instanceof Function21 ? 21 : obj instanceof Function22 ? 22 : -1) == i) {
            z = true;
        }
        if (z) {
            return obj;
        }
        throwCastError(obj, "kotlin.jvm.functions.Function" + i);
        // Not reached, because throwCastError always throws. This line only ends the method
        // without a return value.
        throw null;
    }
}
