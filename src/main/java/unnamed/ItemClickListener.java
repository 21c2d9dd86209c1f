package unnamed;

import android.view.View;

/**
 * A row of a list was clicked.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
