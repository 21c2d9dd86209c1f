package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** Opens the page bundled for the language (type, url, title). */
public final class OpenPageCallback extends Lambda implements Function3 {
    public static final OpenPageCallback INSTANCE = new OpenPageCallback();

    public OpenPageCallback() {
        super(3);
    }

    @Override
    public Object invoke(Object type, Object url, Object title) {
        LegalPageOpener.open((String) url);
        return Unit.INSTANCE;
    }
}
