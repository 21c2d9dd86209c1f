package unnamed;

/**
 * Hears which page of the long-image share sheet is shown, and its closing.
 */
public interface LongShareListener {
    void onShortPageShown();

    void onLongPageShown();

    void onClose();
}
