package unnamed;

/**
 * An event on the app's EventBus (version 3) for the base activity and fragment's onEventBus.
 */
public class EventBusData {
}
