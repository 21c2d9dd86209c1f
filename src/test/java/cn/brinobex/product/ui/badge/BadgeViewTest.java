package cn.brinobex.product.ui.badge;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A badge bound in code to a view of a row, or declared in a row and dragged off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BadgeViewTest {

    /** A full-width, wrapping target with margins, beside a sibling: the badge's wrapper keeps its size rules. */
    @Test
    public void bindingKeepsTheTargetsSizeRules() {
        Application app = RuntimeEnvironment.getApplication();
        LinearLayout row = new LinearLayout(app);
        TextView target = new TextView(app);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        row.addView(target, params);
        row.addView(new TextView(app));
        new BadgeView(app).bindView(target);
        ViewGroup.LayoutParams wrapper = ((ViewGroup) target.getParent()).getLayoutParams();
        assertEquals(MATCH_PARENT, wrapper.width);
        assertEquals(WRAP_CONTENT, wrapper.height);
    }

    /** A row's badge dragged past its limit and let go partly off the screen's left edge dissolves and is cancelled. */
    @Test
    public void aBadgeLetGoPartlyOffScreenIsCancelled() {
        BadgeView badge = rowBadge();
        boolean[] cancelled = {false};
        badge.setOnBadgeCancleListener(() -> cancelled[0] = true);
        // Down 200 px and left by half its width: the panel's middle ends on the screen's edge.
        drag(badge, -badge.getWidth() / 2, 200);
        assertTrue(cancelled[0]);
    }

    /** A row's badge dragged past its limit and cancelled takes no room in the row any more. */
    @Test
    public void aCancelledBadgeLeavesItsSlot() {
        BadgeView badge = rowBadge();
        TextView sibling = (TextView) ((ViewGroup) badge.getParent()).getChildAt(1);
        assertTrue(sibling.getLeft() > 0);
        drag(badge, 200, 0);
        assertEquals(0, sibling.getLeft());
    }

    /** A badge as a layout declares it, first in a row with a text beside it, on screen. */
    private BadgeView rowBadge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(activity);
        BadgeView badge = new BadgeView(activity, null);
        badge.setText("3");
        row.addView(badge);
        TextView sibling = new TextView(activity);
        sibling.setText("Chat");
        row.addView(sibling);
        activity.setContentView(row);
        shadowOf(Looper.getMainLooper()).idle();
        return badge;
    }

    /** Presses the badge's middle, moves it by dx and dy and lets go; then waits out the dissolving. */
    private void drag(BadgeView badge, int dx, int dy) {
        long time = SystemClock.uptimeMillis();
        float x = badge.getWidth() / 2f;
        float y = badge.getHeight() / 2f;
        badge.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        badge.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
        badge.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
