package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK's credential (sign-in service, not rebuilt).
 */
public class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
