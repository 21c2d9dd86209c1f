// Stand-in (pull-to-refresh library): what the refresh layout calls on a header or footer it holds.
package unnamed;

import android.view.View;

public interface RefreshStateListener {
    View getView();

    wp1 getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    boolean isSupportHorizontalDrag();

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    void onStartAnimator(tp1 layout, int height, int extendHeight);

    /** Returns how long (ms) the finished state stays shown. */
    int onFinish(tp1 layout, boolean success);

    void onStateChanged(tp1 layout, RefreshState oldState, RefreshState newState);
}
