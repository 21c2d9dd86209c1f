package unnamed;

/**
 * An event posted on the app's event bus to a web screen.
 */
public class EventMessage {
}
