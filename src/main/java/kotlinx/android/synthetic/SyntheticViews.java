package kotlinx.android.synthetic;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the view lookups that the Kotlin Android Extensions plugin generated (the plugin
 * left Kotlin in 1.8). The accessors under kotlinx.android.synthetic.main.<layout> call these; like
 * the plugin's, they give null while the fragment has no view.
 */
public final class SyntheticViews {
    private SyntheticViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : (T) root.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
