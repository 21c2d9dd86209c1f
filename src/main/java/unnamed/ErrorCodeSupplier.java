/*
 * Lazily builds the text "errorCode:" followed by the stored code, only when invoke is called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class ErrorCodeSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return TextHelpers.concat2("errorCode:", errorCode);
    }

    public final String errorCode;

    public ErrorCodeSupplier(String errorCode) {
        this.errorCode = errorCode;
    }
}
