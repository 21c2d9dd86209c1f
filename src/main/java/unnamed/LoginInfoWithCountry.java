package unnamed;

import com.normezo.passport.entity.LoginInfo;

/**
 * A registration's login with the country it was made for.
 */
public final class LoginInfoWithCountry {
    public final LoginInfo loginInfo;
    public final String countryCode;

    public LoginInfoWithCountry(LoginInfo loginInfo, String countryCode) {
        this.loginInfo = loginInfo;
        this.countryCode = countryCode;
    }
}
