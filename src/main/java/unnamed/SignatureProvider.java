/*
 * A Kotlin no-argument function that returns TextHelpers.concat2 applied to a fixed prefix and the
 * stored key.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class SignatureProvider implements Function0 {

    public final String key;

    @Override
    public final Object invoke() {
        return TextHelpers.concat2("s==", key);
    }

    public SignatureProvider(String key) {
        this.key = key;
    }

}
