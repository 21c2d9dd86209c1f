/*
 * An immutable holder for a cause, a value and a state. The EventBus argument is not stored.
 */
package unnamed;

import de.greenrobot.event.EventBus;

public final class Outcome {
	public final Throwable cause;
	public final Object value;
	public final Object state;
	public Outcome(EventBus bus, Throwable cause, Object value, Object state) {
		this.cause = cause;
		this.value = value;
		this.state = state;
	}
}
