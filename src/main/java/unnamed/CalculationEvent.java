package unnamed;

import java.util.Map;

/**
 * An event that carries a number, with its extra key-value pairs.
 */
public class CalculationEvent extends AppEvent {
    public String name;
    public long value;
    public Map<String, String> extras;
}
