/*
 * Turns a fling gesture or a requested scroll into a series of vertical distance steps, using a
 * Scroller and a self-reposting Handler. Both paths restart the scroller from 0, reset lastY and
 * call scheduleTick, which keeps only one pending tick. Each tick reports the change since lastY
 * to the callback. A finished fling first reports onFlingEnd and then posts one more finishing
 * tick. That tick reports onStop, but only if startScroll had set scrolling.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

public class FlingScroller {
    private static final int MESSAGE_FLINGING = 0;

    private static final int MESSAGE_FLING_FINISHED = 1;

    public Scroller scroller;

    public FlingCallback listener;

    public GestureDetector gestureDetector;

    public Context context;

    public int lastY;

    public boolean scrolling;

    public float pendingDistance;

    /**
     * onScroll takes the event and does nothing. onFling starts the scroller with the negated Y
     * velocity and an unbounded Y range.
     */
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastY = 0;
            scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);

            scheduleTick(MESSAGE_FLINGING);
            return true;
        }
    };

    public FlingScroller(Context context, FlingCallback callback) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        listener = callback;
        this.context = context;
    }

    // Advances the scroller one step per message and reports the moved distance until it finishes.
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();

            int newY = scroller.getCurrY();
            int delta = lastY - newY;
            lastY = newY;

            if (delta != 0) {
                listener.onScrolled(delta);
            }

            if (Math.abs(newY - scroller.getFinalY()) < 1) {
                newY = scroller.getFinalY();
                scroller.forceFinished(true);
            }

            if (!scroller.isFinished()) {
                handler.sendEmptyMessage(msg.what);
            } else if (msg.what == MESSAGE_FLINGING) {
                listener.onFlingEnd();
                scheduleTick(MESSAGE_FLING_FINISHED);
            } else if(scrolling) {
                listener.onStop();
                scrolling = false;
            }
        }
    };

    /**
     * Removing both message kinds before posting keeps one tick chain at a time, so a new fling or
     * scroll replaces any running one.
     */
    public final void scheduleTick(int messageId) {
        handler.removeMessages(MESSAGE_FLINGING);
        handler.removeMessages(MESSAGE_FLING_FINISHED);

        handler.sendEmptyMessage(messageId);
    }

    /**
     * Stops any running motion and scrolls by y from position 0. A duration of 0 becomes 400.
     * onStart fires only on the first call until the end of the scroll clears scrolling.
     */
    public void startScroll(final int y, int duration) {
        scroller.forceFinished(true);

        lastY = 0;
        if(duration == 0) {
            duration = 400;
        }
        scroller.startScroll(0, 0, 0, y, duration);
        scheduleTick(MESSAGE_FLINGING);

        if(!scrolling) {
            scrolling = true;
            listener.onStart();
        }
    }

    public interface FlingCallback {
        void onScrolled(int dy);
        void onStart();
        void onStop();
        void onFlingEnd();
    }
}
