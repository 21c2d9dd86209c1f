package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class DestinationEvent implements Function0<String> {
    public final float destination;

    public DestinationEvent(float destination) {
        this.destination = destination;
    }

    @Override
    public String invoke() {
        return "destination " + destination;
    }
}
