package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The phone's system build: its version, the Android version it rests on, and the other properties read. */
public class RomInfo {
    public String version;
    public String baseVersion;
    public final Map<String, String> detail = new LinkedHashMap<>();
}
