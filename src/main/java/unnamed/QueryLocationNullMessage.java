package unnamed;

/**
 * Stateless, so one shared instance serves every caller.
 */
public final class QueryLocationNullMessage implements Producer {
    public static final QueryLocationNullMessage instance = new QueryLocationNullMessage();

    @Override
    public final Object invoke() {
        // Always returns this same fixed log text.
        return "queryLocationResult == null";
    }
}
