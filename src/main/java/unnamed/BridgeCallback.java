package unnamed;

/** What the web container's JavaScript bridge reports to the app. */
public interface BridgeCallback {
}
