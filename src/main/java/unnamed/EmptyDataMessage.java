package unnamed;

public final class EmptyDataMessage extends Lambda implements Producer {
    public static final EmptyDataMessage INSTANCE = new EmptyDataMessage();

    public EmptyDataMessage() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Logged by BarChartDataBuilder when its input list is null or empty.
        return "getBarChartBuilder data is null or empty";
    }
}
