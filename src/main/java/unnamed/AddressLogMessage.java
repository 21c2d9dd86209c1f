/*
 * A zero-argument Kotlin function whose invoke passes the label formatAddress= and the stored
 * address to TextHelpers.concat2, so the text is only built when it is called.
 */
package unnamed;

import unnamed.TextHelpers;
import kotlin.jvm.functions.Function0;

public final class AddressLogMessage implements Function0 {

    public final String address;

    public AddressLogMessage(String str) {
        this.address = str;
    }

    @Override
    public final Object invoke() {
        String address = this.address;
        return TextHelpers.concat2("formatAddress=", address);
    }
}
