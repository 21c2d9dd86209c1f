package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: band fill. */
public final class BandFillLog implements Function0<String> {
    public static final BandFillLog INSTANCE = new BandFillLog();

    @Override
    public String invoke() {
        return "band fill";
    }
}
