package unnamed;

import android.view.View;

/**
 * Callback for a long click on the item at a given position; it returns a boolean.
 */
public interface ViewItemListener {
    boolean onItemLongClick(View view, int position);
}
