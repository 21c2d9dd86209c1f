package unnamed;

/** Posted on the event bus once the account's phone number is changed. */
public final class PhoneChangedEvent {
    public final String phone;

    public PhoneChangedEvent(String phone) {
        this.phone = phone;
    }
}
