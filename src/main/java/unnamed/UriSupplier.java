/*
 * When invoked, builds the message "uri==" followed by the stored uri.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class UriSupplier implements Function0 {

    public final String uri;

    @Override
    public final Object invoke() {
        return TextHelpers.concat2("uri==", uri);
    }

    public UriSupplier(String str) {
        super();
        this.uri = str;
    }
}
