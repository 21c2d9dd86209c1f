package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DataSourceHolder2 {
    public IndexRange source;
    public List<ColorFactory<?>> listeners = new ArrayList<>();

    public DataSourceHolder2(IndexRange source) {
        this.source = source;
    }

    public int size() {
        // The size comes from source.midpoint(). The listeners do not affect it.
        return source.midpoint();
    }
}
