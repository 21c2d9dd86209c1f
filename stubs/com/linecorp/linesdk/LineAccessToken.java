package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK's access token (sign-in service, not rebuilt).
 */
public class LineAccessToken {
    private final String accessToken;

    public LineAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
