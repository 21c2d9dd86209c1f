package unnamed;

/** Stand-in for the map SDK's memory cache of log entries. */
public class MemoryCache {
}
