package unnamed;

public interface MutableValueFlow extends DataFlow, Collector {
    /**
     * Lets a value be set on a flow that is also a collector.
     */
    void setValue(Object value);
}
