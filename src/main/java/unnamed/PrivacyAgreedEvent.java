package unnamed;

/** Posted on the event bus when the user accepts or declines the experience plan agreement. */
public final class PrivacyAgreedEvent {
    public final boolean accepted;

    public PrivacyAgreedEvent(boolean accepted) {
        this.accepted = accepted;
    }
}
