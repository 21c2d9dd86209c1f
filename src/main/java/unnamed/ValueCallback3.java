package unnamed;

public interface ValueCallback3 {
    /**
     * Receives a single int value.
     */
    void onValue(int value);
}
