package unnamed;

/** The device that the shown sleep data came from. */
public class SyncSource {
    public final String name;

    public SyncSource(String name) {
        this.name = name;
    }
}
