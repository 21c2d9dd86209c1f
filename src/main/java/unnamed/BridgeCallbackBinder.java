package unnamed;

/** Holds the callback the web container's bridge reports to; the start-up binds the app's. */
public final class BridgeCallbackBinder {
    public BridgeCallback callback;

    public static final class Holder {
        public static final BridgeCallbackBinder INSTANCE = new BridgeCallbackBinder();
    }
}
