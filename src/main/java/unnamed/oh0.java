package unnamed;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;

import java.util.Collection;

/** The Facebook login manager under short names: a() is the manager, g registers, d logs in, e logs out. */
public final class oh0 {
    private static final oh0 INSTANCE = new oh0();

    private oh0() {
    }

    public static oh0 a() {
        return INSTANCE;
    }

    public void g(CallbackManager callbackManager, FacebookCallback<?> callback) {
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    public void d(Activity activity, Collection<String> permissions) {
        LoginManager.getInstance().logIn(activity, permissions);
    }

    public void e() {
        LoginManager.getInstance().logOut();
    }
}
