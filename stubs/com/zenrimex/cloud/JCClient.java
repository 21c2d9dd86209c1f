// Stand-in for the video-call SDK's client (a device and cloud service that is not rebuilt here):
// keeps the login state on this device. A login with a user id and a token is taken, anything else is
// refused; the result is handed to the callback as the SDK would.
package com.zenrimex.cloud;

import android.content.Context;

import com.justalk.cloud.lemon.MtcCli;

public class JCClient {

    public static final int STATE_IDLE = 1;
    public static final int STATE_LOGINED = 2;

    /** Options of a login; none is read by this stand-in. */
    public static class LoginParam {
    }

    private final JCClientCallback callback;
    private String userId;
    private String displayName;
    private String serverAddress;

    private JCClient(JCClientCallback callback) {
        this.callback = callback;
    }

    public static JCClient create(Context context, String appKey, JCClientCallback callback, Object createParam) {
        MtcCli.setState(STATE_IDLE);
        return new JCClient(callback);
    }

    public boolean login(String userId, String password, LoginParam param) {
        boolean ok = userId != null && !userId.isEmpty() && password != null && !password.isEmpty();
        if (ok) {
            this.userId = userId;
            MtcCli.setState(STATE_LOGINED);
        }
        callback.onLogin(ok, ok ? 0 : 1);
        return ok;
    }

    public void logout() {
        if (getState() == STATE_LOGINED) {
            userId = null;
            MtcCli.setState(STATE_IDLE);
            callback.onLogout(0);
        }
    }

    public int getState() {
        return MtcCli.Mtc_CliGetState();
    }

    public String getUserId() {
        return userId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }
}
