/*
 * Tracks tab state while pages scroll and passes it to the tab title views of a TabNavigatorView
 * host. selectPage and deselectPage set selectedFlags, and enterPage and leavePage record a scroll
 * offset for each position and call the title's enter or leave hook. The dragging, scrollState,
 * lastPosition and anchorPosition fields are set from outside and decide which offset updates get
 * through. reset starts a new selection by clearing both maps. The host must be a
 * TabNavigatorView, or the casts throw.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;

public class ScrollSelector {
    public boolean dragging;
    public ViewHost host;
    public int anchorPosition;
    public int currentPosition;
    public int lastPosition;
    public float offset;
    public int scrollState;

    public SparseBooleanArray selectedFlags = new SparseBooleanArray();
    public SparseArray<Float> offsets = new SparseArray<>();

    public interface ViewHost {
    }

    public final void deselectPage(int position) {
        if (this.host != null) {
            LinearLayout container = ((TabNavigatorView) this.host).tabContainer;
            if (container != null) {
                // A position with no child, or whose child is not a TabTitleView, gets no
                // callback, but its flag is still recorded.
                View child = container.getChildAt(position);
                if (child instanceof TabTitleView) {
                    ((TabTitleView) child).onDeselected(position, this.currentPosition);
                }
            }
        }
        this.selectedFlags.put(position, false);
    }

    public final void enterPage(int position, float offset, boolean isPageAnim, boolean force) {
        // Runs only while dragging, for the last position, when scrollState is 1, or when forced.
        // The stored value is 1 - offset, so offset 0.25 stores 0.75.
        if (this.dragging || position == this.lastPosition || this.scrollState == 1 || force) {
            if (this.host != null) {
                LinearLayout container = ((TabNavigatorView) this.host).tabContainer;
                if (container != null) {
                    View child = container.getChildAt(position);
                    if (child instanceof TabTitleView) {
                        ((TabTitleView) child).onEnter(position, this.currentPosition, offset, isPageAnim);
                    }
                }
            }
            this.offsets.put(position, 1.0f - offset);
        }
    }

    public final void leavePage(int position, float offset, boolean isPageAnim, boolean force) {
        if (!this.dragging && position != this.anchorPosition && this.scrollState != 1) {
            // Only neighbours of the last position that have not fully left yet are updated, unless forced
            if (((position != this.lastPosition - 1 && position != this.lastPosition + 1) || this.offsets.get(position, Float.valueOf(0.0f)).floatValue() == 1.0f) && !force) {
                return;
            }
        }
        if (this.host != null) {
            LinearLayout container = ((TabNavigatorView) this.host).tabContainer;
            if (container != null) {
                View child = container.getChildAt(position);
                if (child instanceof TabTitleView) {
                    ((TabTitleView) child).onLeave(position, this.currentPosition, offset, isPageAnim);
                }
            }
        }
        this.offsets.put(position, offset);
    }

    public final void selectPage(int position) {
        if (this.host != null) {
            TabNavigatorView navigator = (TabNavigatorView) this.host;
            LinearLayout container = navigator.tabContainer;
            if (container != null) {
                View child = container.getChildAt(position);
                if (child instanceof TabTitleView) {
                    ((TabTitleView) child).onSelected(position, this.currentPosition);
                }
                if (!navigator.scrollLocked && !navigator.scrollSuspended && navigator.scrollView != null && navigator.tabPositions.size() > 0) {
                    // The index is clamped to the last recorded tab, so position 7 with 5 tabs
                    // scrolls to tab 4.
                    TabPosition tab = navigator.tabPositions.get(Math.min(navigator.tabPositions.size() - 1, position));
                    if (navigator.followCenter) {
                        // Places the tab centre at the scrollPivot fraction of the viewport width:
                        // centre 300, width 400 and pivot 0.5 give a scroll of 100.
                        float target = tab.centerX() - navigator.scrollView.getWidth() * navigator.scrollPivot;
                        if (navigator.smoothScroll) {
                            navigator.scrollView.smoothScrollTo((int) target, 0);
                        } else {
                            navigator.scrollView.scrollTo((int) target, 0);
                        }
                    } else if (navigator.scrollView.getScrollX() > tab.left) {
                        if (navigator.smoothScroll) {
                            navigator.scrollView.smoothScrollTo(tab.left, 0);
                        } else {
                            navigator.scrollView.scrollTo(tab.left, 0);
                        }
                    } else if (navigator.getWidth() + navigator.scrollView.getScrollX() < tab.right) {
                        if (navigator.smoothScroll) {
                            navigator.scrollView.smoothScrollTo(tab.right - navigator.getWidth(), 0);
                        } else {
                            navigator.scrollView.scrollTo(tab.right - navigator.getWidth(), 0);
                        }
                    }
                }
            }
        }
        this.selectedFlags.put(position, true);
    }

    /**
     * currentPosition becomes the given position and all flags and offsets are dropped, so later
     * leave checks read every position as offset 0.
     */
    public void reset(int selectedPosition) {
        this.currentPosition = selectedPosition;
        this.selectedFlags.clear();
        this.offsets.clear();
    }
}
