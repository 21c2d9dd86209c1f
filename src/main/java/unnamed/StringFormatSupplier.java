/*
 * When invoked, supplies the stored string prefixed with s== through TextHelpers.concat2, so the
 * message is built only on demand.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class StringFormatSupplier implements Function0 {
    public final String value;

    @Override
    public final Object invoke() {
        return TextHelpers.concat2("s==", this.value);
    }

    public StringFormatSupplier(String str) {
        this.value = str;
    }
}
