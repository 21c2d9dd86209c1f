/*
 * Deferred message supplier: on invoke it appends the stored throwable's text after a fixed label,
 * so the string is built only when requested.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class ExceptionInfoSupplier extends Lambda implements Function0 {
    public final Throwable exception;

    public ExceptionInfoSupplier(Throwable throwable) {
        super(0);
        this.exception = throwable;
    }

    @Override
    public Object invoke() {
        StringBuilder builder = TextHelpers.newBuilder("获取信息异常：");
        return TextHelpers.appendMessage(exception, builder);
    }
}
