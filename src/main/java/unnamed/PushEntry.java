package unnamed;

/** A push message; a failed push is reported by its payload. */
public final class PushEntry {
    public String payload;
}
