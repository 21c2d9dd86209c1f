package unnamed;

import com.facebook.AccessToken;

/** A Facebook login's result under its short name: a is the token. */
public final class rh0 {
    public final AccessToken a;

    public rh0(AccessToken a) {
        this.a = a;
    }
}
