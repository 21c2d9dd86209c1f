/*
 * Single-method callback through which a NetworkResult is delivered.
 */
package unnamed;

public interface ResponseCallback {
    void onResult(NetworkResult result);
}
