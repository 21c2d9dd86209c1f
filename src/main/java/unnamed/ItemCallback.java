package unnamed;

/**
 * Every callback is keyed by the position of the item concerned.
 */
public interface ItemCallback {

    ShareContent getItemView(int index);

    void onItemSelected(int index);

    void onItemRemoved(int index);

    void onItemRenamed(int index, String name);
}
