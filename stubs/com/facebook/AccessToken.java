// Stand-in for the Facebook SDK (sign-in), which is not rebuilt here: no Facebook account can sign in, so every login reports an error.
package com.facebook;

/**
 * A signed-in user's token. Since no one signs in here there is never a current one. Some callers
 * read the token and user id as the fields d and h, and ask c() whether it has expired.
 */
public final class AccessToken {
    public final String d;
    public final String h;
    private final long expiresAt;

    public AccessToken(String token, String userId, long expiresAt) {
        this.d = token;
        this.h = userId;
        this.expiresAt = expiresAt;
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

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }

    public boolean c() {
        return isExpired();
    }
}
