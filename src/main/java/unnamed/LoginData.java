package unnamed;

import android.text.TextUtils;

/**
 * The login stored on the device (LoginStore.readLoginData): the account's ids and its security
 * token.
 */
public final class LoginData {
    public String normezoUid;
    public String thirdUid;
    public String security;

    /** A stored login has a user id and a security token. */
    public boolean isValid() {
        return !TextUtils.isEmpty(thirdUid) && !TextUtils.isEmpty(security);
    }
}
