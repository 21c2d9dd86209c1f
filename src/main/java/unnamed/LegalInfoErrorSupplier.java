/*
 * On invoke, builds "getLegalInfoVersion not success: " followed by the response's toString. A
 * null response throws NullPointerException at that call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class LegalInfoErrorSupplier implements Function0 {

    public final HttpResponse result;

    @Override
    public final Object invoke() {
        HttpResponse httpResponse = this.result;
        return TextHelpers.newStringBuilder("getLegalInfoVersion not success: ").append(httpResponse.toString()).toString();
    }

    public LegalInfoErrorSupplier(HttpResponse httpResponse) {
        this.result = httpResponse;
    }
}
