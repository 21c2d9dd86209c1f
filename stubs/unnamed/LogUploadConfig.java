package unnamed;

/** Stand-in for the map SDK's log-cache settings: where entries go, how many, and how they are encoded and sent. */
public class LogUploadConfig {
    public String directory;
    public int maxFileCount;
    public int cacheVersion;
    public String uploadUrl;
    public LogEncoder encoder = new LogEncoder();
    public LogCompressor compressor = new LogCompressor();
    public UploadPolicy uploadPolicy = new UploadPolicy();
    public UpdatePolicy updatePolicy;
    public int updateInterval;
    public String cacheKey;
    public StaticDataUpdater updater;
    public String storageName;
    public MemoryCache memoryCache;
}
