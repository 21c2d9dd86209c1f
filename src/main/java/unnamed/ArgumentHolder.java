package unnamed;

public final class ArgumentHolder {
    public int index;
    public final ScopedContext owner;
    public Object[] values;

    /**
     * values has the fixed length count, and index starts at 0.
     */
    public ArgumentHolder(ScopedContext owner, int count) {
        this.owner = owner;
        this.values = new Object[count];
    }
}
