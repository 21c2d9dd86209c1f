package unnamed;

import kotlin.Lazy;
public final class Holder {

    /**
     * One Lazy shared by all callers, created when Holder is loaded.
     */
    public final static Lazy instance = new Lazy();
}
