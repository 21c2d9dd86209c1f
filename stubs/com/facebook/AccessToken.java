package com.facebook;

/**
 * Stand-in for the Facebook SDK's access token (sign-in service, not rebuilt): the token and the
 * user id, as the project reads them. No one is signed in to Facebook here.
 */
public class AccessToken {
    public final String token;
    public final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /** Tokens here carry no expiry, so none has expired; c() asks the same under its short name. */
    public boolean isExpired() {
        return false;
    }

    public boolean c() {
        return isExpired();
    }
}
