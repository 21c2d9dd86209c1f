/*
 * Captures the generic type List<? extends HttpDNS> so Gson can deserialize lists of HttpDNS.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.normezo.passport.entity.HttpDNS;

import java.util.List;

public final class HttpDnsListToken extends TypeToken<List<? extends HttpDNS>> {
}
