package unnamed;

/**
 * A callback that receives a single int value.
 */
public interface ShareItemListener {
    void onValue(int value);
}
