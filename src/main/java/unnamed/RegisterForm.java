package unnamed;

/**
 * A phone registration: number, dialling code, password, the code the server returned for the
 * checked SMS code, and the country.
 */
public final class RegisterForm {
    public final String phoneNumber;
    public final String areaCode;
    public final String password;
    public final String returnCode;
    public final String countryCode;

    public RegisterForm(String phoneNumber, String areaCode, String password, String returnCode, String countryCode) {
        this.phoneNumber = phoneNumber;
        this.areaCode = areaCode;
        this.password = password;
        this.returnCode = returnCode;
        this.countryCode = countryCode;
    }
}
