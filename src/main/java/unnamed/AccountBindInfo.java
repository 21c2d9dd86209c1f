package unnamed;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The accounts bound to the login, by type ("normezo_phone", "xiaomi", ...) to their id; handed to
 * the account and security screen.
 */
public class AccountBindInfo implements Serializable {
    public final HashMap<String, String> accounts = new HashMap<>();
}
