/*
 * Deferred log text: invoke combines the prefix "s=" with the stored message only when the logger
 * asks for it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier implements Function0 {
    public final String message;

    @Override
    public final Object invoke() {
        String message = this.message;
        return TextHelpers.concat2("s=", message);
    }

    public LogMessageSupplier(String message) {
        this.message = message;
    }
}
