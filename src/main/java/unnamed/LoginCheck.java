package unnamed;

/** Whether the account module counts the user as logged in (bound in Koin). */
public interface LoginCheck {
    boolean check();

    default boolean isChecked() {
        return check();
    }
}
