package unnamed;

import de.greenrobot.event.EventBus;
/**
 * An event on the app's EventBus (version 3) for the base activity and fragment's onEventBus.
 */
public class EventBusData {
}
