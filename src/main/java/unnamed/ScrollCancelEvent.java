package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class ScrollCancelEvent implements Function0<String> {
    public final InteractiveManager interactive;

    public ScrollCancelEvent(InteractiveManager interactive) {
        this.interactive = interactive;
    }

    @Override
    public String invoke() {
        return "scroll stopped at " + interactive.currentViewOffsetX;
    }
}
