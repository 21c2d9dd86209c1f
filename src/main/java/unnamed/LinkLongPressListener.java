package unnamed;

import android.view.View;

/** Takes the long press on legal text, so that it does not start a text selection over its links. */
public final class LinkLongPressListener implements View.OnLongClickListener {
    public static final LinkLongPressListener INSTANCE = new LinkLongPressListener();

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
