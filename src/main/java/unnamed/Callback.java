/*
 * Callback contract for start, stop, integer progress, text messages and an integer result code.
 */
package unnamed;

public interface Callback {
    void onResult(int resultCode);

    void onStart();

    void onStop();

    void onProgress(int progress);

    void onMessage(String message);
}
