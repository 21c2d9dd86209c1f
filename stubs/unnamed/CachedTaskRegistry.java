package unnamed;

import java.util.Vector;

/** Stand-in for the map SDK's list of tasks kept for a later run. */
public class CachedTaskRegistry {
    public static Vector<CachedTask> tasks = new Vector<>();
}
