package unnamed;

import de.greenrobot.event.EventBus;

/**
 * The default EventBus (version 2) under short names: b() is the bus, e posts, i registers and k
 * unregisters.
 */
public final class yr1 {
    private static final yr1 INSTANCE = new yr1();

    private yr1() {
    }

    public static yr1 b() {
        return INSTANCE;
    }

    public void e(Object event) {
        EventBus.getDefault().post(event);
    }

    public void i(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void k(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
