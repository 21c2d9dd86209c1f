/*
 * Fetches the UrlRouter from the global Koin container on every call and passes it the URL; a null
 * url throws first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
public final class UrlOpenerKt {
    /**
     * Opens the URL through the registered {@link UrlRouter}.
     */
    public static final void openUrl(String url) {
        Intrinsics.checkNotNullExpressionValue(url, "url");
        ((UrlRouter) KoinHolder.getKoinApplication().getKoin().get(Reflection.getOrCreateKotlinClass(UrlRouter.class), null, null)).open(url);
    }
}
