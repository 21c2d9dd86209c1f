/*
 * An unchecked exception whose fixed message says the network is not connected.
 */
package unnamed;

public final class NetworkUnavailableException extends RuntimeException {
    public NetworkUnavailableException() {
        super("网络未连接");
    }
}
