package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart log message: a release with no fling snaps to the current point. */
public final class ScrollIdleEvent implements Function0<String> {
    public static final ScrollIdleEvent INSTANCE = new ScrollIdleEvent();

    @Override
    public String invoke() {
        return "no fling, snap to the current point";
    }
}
