package unnamed;

/** The app's distribution channel, as the start-up sets it (DefaultExternalInitializer). */
public final class GlobalUtil {
    public static String channel;

    private GlobalUtil() {
    }
}
