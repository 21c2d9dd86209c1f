package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskBuilder {
    public HashMap<Integer, ChartRenderer> renderers = new HashMap<>();
    public List<BaseShapeConfig> renderConfigItemList = new ArrayList<>();

    /**
     * Precondition: renderers must already map the item's type. Otherwise the assignment throws, and
     * the item is not added. Null renderConfigItemList are ignored.
     */
    public <E extends BaseShapeConfig> TaskBuilder addItem(E item) {
        if (item != null) {
            this.renderers.get(item.getType()).style = item;
            this.renderConfigItemList.add(item);
        }
        return this;
    }
}
