package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class TouchDownEvent implements Function0<String> {
    public final int x;
    public final int y;

    public TouchDownEvent(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String invoke() {
        return "touch down " + x + ", " + y;
    }
}
