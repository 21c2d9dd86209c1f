package unnamed;

/** Posted on the event bus when the account server names a new address to continue at. */
public final class RefreshEvent {
}
