package unnamed;

/**
 * The account module's listener on the person info: once set, PersonInfoManager reads the
 * logged-in user's stored info.
 */
public final class PersonInfoListener implements PersonInfoManager.Listener2 {
    private static final PersonInfoListener INSTANCE = new PersonInfoListener();

    private PersonInfoListener() {
    }

    public static PersonInfoListener getInstance() {
        return INSTANCE;
    }
}
