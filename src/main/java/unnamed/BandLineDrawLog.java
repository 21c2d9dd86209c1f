package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: band line draw. */
public final class BandLineDrawLog implements Function0<String> {
    public static final BandLineDrawLog INSTANCE = new BandLineDrawLog();

    @Override
    public String invoke() {
        return "band line draw";
    }
}
