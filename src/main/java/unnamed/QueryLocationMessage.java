package unnamed;

public final class QueryLocationMessage implements Producer {
    public static final QueryLocationMessage INSTANCE = new QueryLocationMessage();

    @Override
    public final Object invoke() {
        // Fixed text, returned unchanged on every call.
        return "queryLocationResult";
    }
}
