/*
 * Singleton one-argument Kotlin lambda that returns its argument unchanged, including null;
 * CommonLambdas exposes it as IDENTITY_FUNCTION.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
/**
 * 返回参数本身的函数
 */
public final class IdentityFunction extends Lambda<Object> implements Function1<Object, Object> {
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    public IdentityFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return value;
    }
}
