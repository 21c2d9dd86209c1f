/*
 * Function1 applied to an OkHttp Headers.Builder that adds every name/value pair from the holder's
 * header map, then returns Unit.
 */
package unnamed;

import okhttp3.Headers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import java.util.Map;
import java.util.Set;

public final class HeaderCopier extends Lambda implements Function1 {
    public HeaderCopier(HeaderHolder headers) {
        super(1);
        this.headers = headers;
    }

    @Override
    public Object invoke(Object obj) {
        Headers.Builder builder = (Headers.Builder) obj;
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        for (Map.Entry entry : (Set<Map.Entry>) this.headers.headerMap.entrySet()) {
            // add appends rather than replaces, so a name already on the builder gains a second
            // value.
            builder.add((String) entry.getKey(), (String) entry.getValue());
        }
        return Unit.INSTANCE;
    }

    public final HeaderHolder headers;
}
