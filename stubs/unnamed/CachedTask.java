package unnamed;

/** Stand-in for a map SDK task kept for a later run. */
public class CachedTask {
}
