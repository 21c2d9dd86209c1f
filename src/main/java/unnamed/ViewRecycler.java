package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.normezo.widget.wheelview.WheelView;

import java.util.LinkedList;
import java.util.List;

/**
 * Removed item views are split into two reuse lists, depending on whether their index lies inside
 * the adapter's range.
 */
public class ViewRecycler {
    // views of empty items outside the adapter's range
    public List<View> recycledViews;
    // views of items inside the adapter's range or of a cyclic wheel
    public List<View> cachedViews;
    // the wheel whose item views are recycled
    public WheelView wheelView;


    public ViewRecycler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * Recycles items outside the visible range
     *
     * @param container    the view group that holds the item views
     * @param firstItem    the index of the first item in the container
     * @param range        the range of currently visible items
     * @return the new first item
     */
    public int recycleItems(LinearLayout container, int firstItem, ItemRange range) {
        int index = firstItem;
        // i advances only when a child stays, because removing at i shifts the next child into i.
        // index always advances. Example: firstItem 3 with visible range 5..7 removes items 3 and
        // 4 at i == 0 and returns 5.
        for (int i = 0; i < container.getChildCount();) {
            int start = range.first;
            // An index is in range when start <= index <= start + count - 1.
            boolean outOfRFlag = !(index >= start && index <= start + range.count - 1);
            if (outOfRFlag) {
                View view = container.getChildAt(i);
                int itemCount = wheelView.getViewAdapter().getItemsCount();

                // index is out of the adapter's range, i.e.
                // it is less than 0 or not less than the item count
                boolean outOfIRangeFlag = (index < 0 || index >= itemCount);
                if (outOfIRangeFlag && !wheelView.isCyclic()) {
                    // empty items of a non-cyclic wheel go into the recycled views
                    recycledViews = recycleView(view, recycledViews);
                    // remove view from wheel
                    container.removeViewAt(i);
                    // Only removals from the top move the first item. Once a child is kept, later
                    // removals come off the bottom.
                    if (i == 0) {
                        // removed from the top bound
                        firstItem++;
                    }
                } else {
                    // items in range, or of a cyclic wheel, go into the cache;
                    // the index is wrapped into the adapter's range but not used further
                    if (outOfIRangeFlag) {
                        int wrapped = index;
                        while (wrapped < 0) {
                            wrapped += itemCount;
                        }
                        wrapped %= itemCount;
                    }

                    cachedViews = recycleView(view, cachedViews);
                    container.removeViewAt(i);
                    if (i == 0) {
                        // removed from the top bound
                        firstItem++;
                    }
                }
            } else {
                i++; // jump to next item
            }
            index++;
        }
        return firstItem;
    }

    /**
     * Gets view from specified cache.
     *
     * @param cache the cache
     * @return the first view from cache.
     */
    public final View getCachedView(List<View> cache) {
        // Takes and removes the first view. Returns null when the list is null or empty.
        if (cache != null && cache.size() > 0) {
            View view = cache.get(0);
            cache.remove(0);
            return view;
        }
        return null;
    }

    /**
     * Adds view to specified cache. Creates a cache list if it is null.
     *
     * @param view  the view to be cached
     * @param cache the cache list
     * @return the cache list
     */
    private List<View> recycleView(View view, List<View> cache) {
        // Lists are created lazily, so both fields stay null until the first view lands in them.
        if (cache == null) {
            cache = new LinkedList<>();
        }

        cache.add(view);
        return cache;
    }
}
