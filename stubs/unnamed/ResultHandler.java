package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's login manager (sign-in service, not rebuilt). There is no
 * Facebook here: a login is cancelled at once.
 */
public class ResultHandler {
    private static final ResultHandler INSTANCE = new ResultHandler();
    private FacebookCallback<TokenHolder> callback;

    public static ResultHandler getInstance() {
        return INSTANCE;
    }

    public void registerCallback(FacebookCallbackManager manager, FacebookCallback<TokenHolder> callback) {
        this.callback = callback;
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        handleResult(Activity.RESULT_CANCELED, null, callback);
    }

    public void logOut() {
    }

    public boolean handleResult(int resultCode, Intent data, FacebookCallback<TokenHolder> callback) {
        if (callback != null) {
            callback.onCancel();
        }
        return true;
    }
}
