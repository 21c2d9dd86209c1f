package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/**
 * ButterKnife's view binding helpers under short names: a is castView, b is findRequiredView.
 */
public final class kl {
    private kl() {
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static View b(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }
}
