package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskBuilder {
    public HashMap<Integer, ChartRenderer> holders = new HashMap<>();
    public List<BaseShapeConfig> items = new ArrayList<>();

    /**
     * Precondition: holders must already map the item's type. Otherwise the assignment throws, and
     * the item is not added. Null items are ignored.
     */
    public <E extends BaseShapeConfig> TaskBuilder addItem(E item) {
        if (item != null) {
            this.holders.get(item.getType()).config = item;
            this.items.add(item);
        }
        return this;
    }
}
