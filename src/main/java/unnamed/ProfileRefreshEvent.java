package unnamed;

/** Posted on the event bus once the account's country has been read again from its profile. */
public final class ProfileRefreshEvent {
}
