package unnamed;

import com.facebook.AccessToken;

/**
 * Stand-in for the Facebook SDK's login result under the name the older login code uses (sign-in
 * service, not rebuilt): a is the token.
 */
public class rh0 {
    public final AccessToken a;

    public rh0(AccessToken a) {
        this.a = a;
    }
}
