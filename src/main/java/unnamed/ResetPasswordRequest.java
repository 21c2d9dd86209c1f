package unnamed;

/**
 * A new password for a phone account, with the SMS code that allows it.
 */
public final class ResetPasswordRequest {
    public final String phoneNumber;
    public final String areaCode;
    public final String smsCode;
    public final String password;

    public ResetPasswordRequest(String phoneNumber, String areaCode, String smsCode, String password) {
        this.phoneNumber = phoneNumber;
        this.areaCode = areaCode;
        this.smsCode = smsCode;
        this.password = password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getPassword() {
        return password;
    }
}
