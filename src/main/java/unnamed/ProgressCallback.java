/*
 * Callback notified when work starts and on each integer progress state.
 */
package unnamed;

public interface ProgressCallback {

    void onStart();

    void onProgress(int state);
}
