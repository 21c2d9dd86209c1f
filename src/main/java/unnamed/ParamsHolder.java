/*
 * An event subtype that carries a name, a value and a string-to-string map of extras.
 */
package unnamed;

import java.util.Map;

public class ParamsHolder extends AppEvent {
    public String name;
    public String value;
    public Map<String, String> extras;
}
