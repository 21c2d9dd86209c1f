package unnamed;

/**
 * The platform a heart-rate delegate serves; the screens ask the delegate for it.
 */
public enum Platform {
    HOLLYWOOD
}
