package com.xiaomi.account.openauth;

/**
 * Stand-in for the Xiaomi OAuth SDK's result (sign-in service, not rebuilt): a code or token, or
 * an error.
 */
public class XiaomiOAuthResults {
    private final String code;
    private final String accessToken;
    private final int errorCode;
    private final String errorMessage;

    public XiaomiOAuthResults(String code, String accessToken, int errorCode, String errorMessage) {
        this.code = code;
        this.accessToken = accessToken;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getCode() {
        return code;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean hasError() {
        return errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
