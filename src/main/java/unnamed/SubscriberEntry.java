package unnamed;

/**
 * One subscriber registered on the app's EventBus: its class name, whether it is a component, and
 * whether it is an activity.
 */
public final class SubscriberEntry {
    public final String className;
    public final boolean component;
    public final boolean activity;

    public SubscriberEntry(String className, boolean component, boolean activity) {
        this.className = className;
        this.component = component;
        this.activity = activity;
    }
}
