package unnamed;

public class CacheConfig {
    public String name;
    public byte[] keyBytes;
    public byte[] valueBytes;
    public long maxSizeBytes;
    public long maxAgeMillis;
    public String directory;
    public long maxDiskBytes;

    /**
     * Defaults are 10 MiB in memory, 7 days (604,800,000 ms, still within int range) and 50 MiB on
     * disk.
     */
    public CacheConfig(Builder builder) {
        this.maxSizeBytes = 10 * 1024 * 1024;
        this.maxAgeMillis = 7 * 24 * 60 * 60 * 1000;
        this.maxDiskBytes = 50 * 1024 * 1024;
    }

    /** The log engine's settings builder; the config takes its defaults and the fields set after. */
    public static class Builder {
    }
}
