package unnamed;

/**
 * Lazily supplied log text for chart creation; one shared, stateless instance.
 */
public final class CreateChartLog implements Producer {
    public static final CreateChartLog INSTANCE = new CreateChartLog();

    @Override
    public final Object invoke() {
        return "createChart...";
    }
}
