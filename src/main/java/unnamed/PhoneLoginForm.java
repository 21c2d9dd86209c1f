package unnamed;

/**
 * A phone login: number, password, country and dialling code.
 */
public final class PhoneLoginForm {
    public final String telNumber;
    public final String password;
    public final String country;
    public final String areaCode;

    public PhoneLoginForm(String telNumber, String password, String country, String areaCode) {
        this.telNumber = telNumber;
        this.password = password;
        this.country = country;
        this.areaCode = areaCode;
    }
}
