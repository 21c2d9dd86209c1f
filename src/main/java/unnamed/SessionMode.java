package unnamed;

/**
 * Declaration order fixes ordinal(), so reordering changes any stored ordinals.
 */
public enum SessionMode {
    Session,
    None
}
