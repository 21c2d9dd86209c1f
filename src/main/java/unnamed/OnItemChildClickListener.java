package unnamed;

import android.view.View;

/**
 * Hears a click on one row of a nested list: the outer row's position and the row's position in it.
 */
public interface OnItemChildClickListener {
    void onItemClick(View view, int position, int childPosition);
}
