package unnamed;

import kotlin.jvm.functions.Function0;

/** Builds the log text of a picked boot time only when invoked: "boot time=" with the hour and minute. */
public final class BootTimeLogMessage implements Function0 {
    public final String hour;
    public final String minute;

    public BootTimeLogMessage(String hour, String minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public Object invoke() {
        return "boot time=" + hour + ":" + minute;
    }
}
