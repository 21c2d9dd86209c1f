package unnamed;

import java.util.List;

/** A keyed, labelled list answer that is filtered by the current account's code. */
public class ItemListResponse {
    public final String key;
    public final String label;
    public final List<ListItem> items;

    public ItemListResponse(String key, String label, List<ListItem> items) {
        this.key = key;
        this.label = label;
        this.items = items;
    }
}
