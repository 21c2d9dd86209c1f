package unnamed;

import java.io.Serializable;

/**
 * One state or province of a country, as listed in the state picker: its key, value and name.
 */
public final class RegionInfo implements Serializable {
    public final String key;
    public final String value;
    public final String name;

    public RegionInfo(String key, String value, String name) {
        this.key = key;
        this.value = value;
        this.name = name;
    }
}
