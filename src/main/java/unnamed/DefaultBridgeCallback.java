package unnamed;

/** The app's web bridge callback: it takes no action on the bridge's reports. */
public class DefaultBridgeCallback implements BridgeCallback {
}
