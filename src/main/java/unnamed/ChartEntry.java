/*
 * Wraps an IndexRange source and a list of ColorFactory listeners, which starts empty; size
 * reports the source's midpoint.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChartEntry {
    public IndexRange source;
    public List<ColorFactory<?>> listeners = new ArrayList<>();

    public ChartEntry(IndexRange source) {
        this.source = source;
    }

    public int size() {
        return source.midpoint();
    }
}
