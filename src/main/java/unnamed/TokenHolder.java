/*
 * Holds a Facebook AccessToken and a set of permission names in final fields that the constructor
 * sets once.
 */
package unnamed;

import com.facebook.AccessToken;

import java.util.Set;

public class TokenHolder {
    public final AccessToken accessToken;
    public final Set<String> permissions;

    public TokenHolder(AccessToken accessToken, Set<String> permissions, Set<String> set) {
        this.accessToken = accessToken;
        this.permissions = permissions;
    }
}
