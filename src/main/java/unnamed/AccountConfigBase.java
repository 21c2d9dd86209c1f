package unnamed;

/**
 * Base of a host's account settings: registering from the login page is offered unless a host
 * turns it off.
 */
public abstract class AccountConfigBase implements ConfigParams {
    @Override
    public boolean supportRegister() {
        return true;
    }
}
