/*
 * Tests a view against a stored MotionEvent, passing the test along a chain of matchers through
 * next.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * 定制化的MotionEvent匹配器。
 */
public class MotionEventMatcher{
    public MotionEvent event;
    public boolean inverted;

    public MotionEventMatcher next;

    public boolean matches(View view){
        // Only the last matcher in the chain tests the view. When inverted, it negates hitTest
        // rather than contains.
        return next != null? next.matches(view) : (inverted? !TimeUtils.hitTest(view, event) : TimeUtils.contains(view, event));
    }

    public boolean matchesRaw(View view){
        return next != null? next.matchesRaw(view) : TimeUtils.containsRaw(view, event);
    }
}
