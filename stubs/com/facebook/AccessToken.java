package com.facebook;

/**
 * Stand-in for the Facebook SDK's access token (sign-in service, not rebuilt): d is the token and
 * h the user id, as the project reads them. No one is signed in to Facebook here.
 */
public class AccessToken {
    public final String d;
    public final String h;

    public AccessToken(String token, String userId) {
        this.d = token;
        this.h = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return d;
    }

    public String getUserId() {
        return h;
    }

    /** Tokens here carry no expiry, so none has expired; c() asks the same under its short name. */
    public boolean isExpired() {
        return false;
    }

    public boolean c() {
        return isExpired();
    }
}
