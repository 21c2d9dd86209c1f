package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Builds the log text only when invoked: the info window adapter set on a map.
 */
public final class InfoWindowMessage implements Function0 {
    public final Object adapter;

    public InfoWindowMessage(Object adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        return "drawInfoWindow adapter=" + adapter;
    }
}
