/*
 * Wraps a pending token refresh as a Runnable. Its run passes the stored callback to
 * refresher.refreshCurrentToken, so the refresh can be handed to a thread or handler and happen
 * later.
 */
package unnamed;

import com.facebook.AccessToken;

public class AccessTokenCallbackRunnable implements Runnable {
    public final AccessTokenRefresher refresher;
    public final AccessToken.b callback;

    public AccessTokenCallbackRunnable(AccessTokenRefresher refresher, AccessToken.b callback) {
        this.refresher = refresher;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.refresher.refreshCurrentToken(this.callback);
    }
}
