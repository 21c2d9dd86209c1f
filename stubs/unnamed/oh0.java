package unnamed;

import android.app.Activity;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's login manager under the names the older login code calls
 * (sign-in service, not rebuilt): a() the instance, g registers the callback, d logs in (cancelled
 * at once, there is no Facebook here), e logs out.
 */
public class oh0 {
    private static final oh0 INSTANCE = new oh0();
    private FacebookCallback<rh0> callback;

    public static oh0 a() {
        return INSTANCE;
    }

    public void g(FacebookCallbackManager manager, FacebookCallback<rh0> callback) {
        this.callback = callback;
    }

    public void d(Activity activity, Collection<String> permissions) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void e() {
    }
}
