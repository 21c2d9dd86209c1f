package unnamed;

/** Posted when the user agrees to, or withdraws from, the user-experience plan. */
public final class ExperienceStateChangedEvent {
    public final boolean isAgree;

    public ExperienceStateChangedEvent(boolean isAgree) {
        this.isAgree = isAgree;
    }
}
