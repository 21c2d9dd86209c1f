package unnamed;

/** The signed-in account, when the app binds one for the sleep module. */
public interface AccountInfo {
    String getId();
}
