package unnamed;

/** The name that a user's health database is opened under: the user's id (AppDatabaseManager adds the file prefix). */
public final class DbNameResolver {
    private DbNameResolver() {
    }

    public static String resolve(String userId) {
        return userId;
    }
}
