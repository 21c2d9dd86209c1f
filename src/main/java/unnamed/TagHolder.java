package unnamed;

/** Names the start-up's log tag (DefaultExternalInitializer). */
public final class TagHolder {
}
