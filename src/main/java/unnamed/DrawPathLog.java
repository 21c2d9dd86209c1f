package unnamed;

/**
 * Log message producer that returns the same fixed text every time.
 */
public final class DrawPathLog implements Producer {
    public static final DrawPathLog INSTANCE = new DrawPathLog();

    @Override // unnamed.Producer
    public final Object invoke() {
        return "drawPath....";
    }
}
