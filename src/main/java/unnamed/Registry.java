/*
 * Registrant implementation exposing one static, mutable set of names shared by every instance.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class Registry implements Registrant {
    public static final Set<String> names = new HashSet<>();
}
