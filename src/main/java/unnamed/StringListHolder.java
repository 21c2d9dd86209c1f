/*
 * Mutable holder of a string list that starts empty and a flag that starts true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StringListHolder {
    public List<String> items = new ArrayList();
    public boolean enabled = true;
}
