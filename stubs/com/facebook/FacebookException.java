// Stand-in for the Facebook SDK (sign-in), which is not rebuilt here: no Facebook account can sign in, so every login reports an error.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
