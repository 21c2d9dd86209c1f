package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DataSourceHolder2 {
    public IntRange2 source;
    public List<ColorFactory<?>> listeners = new ArrayList<>();

    public DataSourceHolder2(IntRange2 source) {
        this.source = source;
    }

    public int size() {
        // The size comes from source.midpoint(). The listeners do not affect it.
        return source.midpoint();
    }
}
