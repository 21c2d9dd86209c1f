package unnamed;

import unnamed.Intrinsics;
import kotlin.jvm.internal.Reflection;
public final class UrlOpenerKt {
    /**
     * Opens the URL through the registered {@link UrlRouter}.
     */
    public static final void openUrl(String url) {
        // A null url fails here, before the router is looked up.
        Intrinsics.checkValueNotNull(url, "url");
        ((UrlRouter) KoinHolder.getKoinApplication().getKoin().get(Reflection.getOrCreateKotlinClass(UrlRouter.class), null, null)).open(url);
    }
}
