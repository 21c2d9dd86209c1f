package unnamed;

/** Whether the user is in the anonymous (not yet registered) mode; LoginChecker is the app's. */
public interface LoginCheck {
    boolean check();
}
