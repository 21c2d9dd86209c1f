package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** Opens the legal page's redirect address (type, url, title). */
public final class OpenLinkCallback extends Lambda implements Function3 {
    public static final OpenLinkCallback INSTANCE = new OpenLinkCallback();

    public OpenLinkCallback() {
        super(3);
    }

    @Override
    public Object invoke(Object type, Object url, Object title) {
        LegalPageOpener.open((String) url);
        return Unit.INSTANCE;
    }
}
