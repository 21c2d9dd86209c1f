package unnamed;

import com.normezo.widget.wheelview.WheelView;

/**
 * Hears a wheel start and stop turning.
 */
public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
