/*
 * Each invoke returns "url===" joined with the stored url through TextHelpers.concat2.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class UrlMessageSupplier implements Function0 {

    public final String url;

    @Override
    public final Object invoke() {
        String url = this.url;
        return TextHelpers.concat2("url===", url);
    }

    public UrlMessageSupplier(String str) {
        this.url = str;
    }
}
