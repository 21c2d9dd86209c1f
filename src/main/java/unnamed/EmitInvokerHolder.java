package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
public final class EmitInvokerHolder {
    /**
     * Calls FlowCollector.emit(value, continuation). p1 must be a FlowCollector and p3 a
     * SuspendContinuation, or the cast throws.
     */
    public static final Function3<FlowCollector<Object>, Object, SuspendContinuation<? super VoidResult>, Object> EMIT_FUNCTION;

    static {
        // Function reference to FlowCollector.emit
        final class EmitReference extends FunctionRef implements Function3 {
            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                return ((FlowCollector) p1).emit(p2, (SuspendContinuation) p3);
            }

            EmitReference() {
                // Arity 3, owner class, name and JVM signature of the referenced emit member.
                super(3, FlowCollector.class, "emit",
                        "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
            }
        }
        EMIT_FUNCTION = new EmitReference();
    }
}
