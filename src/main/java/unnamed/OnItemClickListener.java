package unnamed;

import android.view.View;

/**
 * Told which row of a list was tapped: the row's view and its position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
