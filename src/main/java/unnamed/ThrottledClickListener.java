package unnamed;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs the action on a click unless the last one it ran was less than the interval ago. */
public final class ThrottledClickListener implements View.OnClickListener {
    private final View view;
    private final Function1<? super View, Unit> action;
    private final long interval;
    private long last;

    public ThrottledClickListener(View view, Function1<? super View, Unit> action, long interval) {
        this.view = view;
        this.action = action;
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (last == 0 || now - last >= interval) {
            last = now;
            action.invoke(view);
        }
    }
}
