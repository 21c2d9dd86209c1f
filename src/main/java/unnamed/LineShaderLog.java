package unnamed;

/**
 * Log message producer that returns the same fixed text every time.
 */
public final class LineShaderLog implements Producer {
    public static final LineShaderLog INSTANCE = new LineShaderLog();

    @Override // unnamed.Producer
    public final Object invoke() {
        return "lineShader ";
    }
}
