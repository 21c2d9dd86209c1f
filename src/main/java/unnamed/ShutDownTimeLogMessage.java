package unnamed;

import kotlin.jvm.functions.Function0;

/** Builds the log text of a picked shutdown time only when invoked: "shutdown time=" with the hour and minute. */
public final class ShutDownTimeLogMessage implements Function0 {
    public final String hour;
    public final String minute;

    public ShutDownTimeLogMessage(String hour, String minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public Object invoke() {
        return "shutdown time=" + hour + ":" + minute;
    }
}
