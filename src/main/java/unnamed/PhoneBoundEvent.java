package unnamed;

/** Posted on the event bus once a phone number is bound to the account. */
public final class PhoneBoundEvent {
    public final String phone;

    public PhoneBoundEvent(String phone) {
        this.phone = phone;
    }
}
