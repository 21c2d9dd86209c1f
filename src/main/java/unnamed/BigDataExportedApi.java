package unnamed;

/**
 * The server's export of a user's big-data statistics: the record under exportKey for one day
 * (yyyy-MM-dd), read as the given class, or null when the server holds none.
 */
public interface BigDataExportedApi {
    <T> T fetchExportedData(String exportKey, String date, Class<T> clazz);
}
