package unnamed;

/**
 * An SMS code to check for a phone number; codeType names the purpose ("register", ...).
 */
public final class PhoneCodeRequest {
    public final String phoneNumber;
    public final String areaCode;
    public final String code;
    public final String codeType;

    public PhoneCodeRequest(String phoneNumber, String areaCode, String code, String codeType) {
        this.phoneNumber = phoneNumber;
        this.areaCode = areaCode;
        this.code = code;
        this.codeType = codeType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCode() {
        return code;
    }

    public String getCodeType() {
        return codeType;
    }
}
