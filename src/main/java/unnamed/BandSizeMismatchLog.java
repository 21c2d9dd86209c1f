package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: band size mismatch. */
public final class BandSizeMismatchLog implements Function0<String> {
    public static final BandSizeMismatchLog INSTANCE = new BandSizeMismatchLog();

    @Override
    public String invoke() {
        return "band size mismatch";
    }
}
