/*
 * A shared two-argument Kotlin lambda that casts its arguments to ExampleReceiver and ExampleIt
 * and checks that both are non-null. It then ignores them and returns a new EmptyResult.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class EmptyResultLambda extends Lambda implements Function2 {
    public static final EmptyResultLambda INSTANCE = new EmptyResultLambda();

    public EmptyResultLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ExampleReceiver receiver = (ExampleReceiver) p1;
        ExampleIt it = (ExampleIt) p2;
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new EmptyResult();
    }
}
