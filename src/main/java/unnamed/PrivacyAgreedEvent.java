package unnamed;

/** Posted on the event bus when the user agrees to, or withdraws from, the user-experience programme. */
public final class PrivacyAgreedEvent {
    public final boolean agreed;

    public PrivacyAgreedEvent(boolean agreed) {
        this.agreed = agreed;
    }
}
