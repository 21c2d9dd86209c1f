package unnamed;

/** Posted when the account's login state changes (2: logged in again after a login elsewhere). */
public final class AccountStatusEvent {
    public final int status;

    public AccountStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
