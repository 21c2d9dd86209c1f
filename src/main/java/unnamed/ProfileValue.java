package unnamed;

/** One value of the user info the health server sends, kept as its JSON text. */
public final class ProfileValue {
    public final String json;

    public ProfileValue(String json) {
        this.json = json;
    }
}
