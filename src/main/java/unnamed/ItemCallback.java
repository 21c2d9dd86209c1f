package unnamed;

/**
 * Every callback is keyed by the position of the item concerned.
 */
public interface ItemCallback {

    ShareContent getItemView(int index);

    void onItemSelected(int index);

    void onItemRemoved(int index);

    void onItemRenamed(int index, String name);

    /** The share sheet of the second kind reports success under this name. */
    default void onItemRenamed(int index) {
        onItemRemoved(index);
    }

    /** The share sheet of the second kind reports a failure under this name. */
    default void onItemRemoved(int index, String name) {
        onItemRenamed(index, name);
    }
}
