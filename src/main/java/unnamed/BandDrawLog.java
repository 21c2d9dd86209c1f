package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: band draw. */
public final class BandDrawLog implements Function0<String> {
    public static final BandDrawLog INSTANCE = new BandDrawLog();

    @Override
    public String invoke() {
        return "band draw";
    }
}
