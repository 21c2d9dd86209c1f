package unnamed;

/** Names the start-up's log tag (AppInitializer2). */
public final class TagHolder {
}
