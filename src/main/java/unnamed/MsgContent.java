package unnamed;

import java.util.HashMap;

/**
 * The key/value content of a watch message (MsgData.msgcontent): relation, phone, stepcount,
 * otastate, ... as the server sends them, each value kept as text.
 */
public class MsgContent extends HashMap<String, String> {

    /** The value as an int, or 0 when it is missing or not a number. */
    public int getIntValue(String key) {
        String value = get(key);
        if (value == null) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
