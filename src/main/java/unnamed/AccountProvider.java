package unnamed;

/** Gives the signed-in account, or null when no one is signed in. */
public interface AccountProvider {
    Account getCurrentAccount();

    /** The signed-in account as the provider gives it: its region code. */
    class Account {
        public String code;
    }
}
