package unnamed;

import android.view.View;

/**
 * Hears a click on one row of a list adapter.
 */
public interface bn {
    void onItemClick(View view, int position);
}
