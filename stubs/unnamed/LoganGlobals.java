package unnamed;

/** Stand-in for the Logan log library's global: the engine that sinks write to. */
public final class LoganGlobals {
    public static volatile LoganEngine engine;
}
