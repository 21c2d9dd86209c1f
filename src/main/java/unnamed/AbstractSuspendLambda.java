/*
 * Gives a suspending continuation a fixed arity, reported through getArity. When no completion
 * continuation is attached, toString renders the object as a lambda through the reflection
 * factory; otherwise it uses the continuation's own text. The one-argument constructor builds an
 * instance with a null completion.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
public abstract class AbstractSuspendLambda extends SuspendContinuation implements FunctionBase<Object> {
    private final int arity;

    public AbstractSuspendLambda(int arity, Continuation<Object> continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        if (getCompletion() == null) {
            String renderLambdaToString = Reflection.factory.renderLambdaToString(this);
            // If the renderer returns null, this check throws, so this branch never returns null.
            Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "Reflection.renderLambdaToString(this)");
            return renderLambdaToString;
        }
        return super.toString();
    }

    public AbstractSuspendLambda(int arity) {
        this(arity, null);
    }
}
