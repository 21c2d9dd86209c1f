package unnamed;

/**
 * Holds a snapshot and an integer status.
 */
public interface SnapshotHolder {

    void setSnapshot(Snapshot<?> snapshot);

    Snapshot<?> getSnapshot();

    /**
     * The status is a plain int, and this interface sets no range for it.
     */
    void setStatus(int status);

    int getStatus();
}
