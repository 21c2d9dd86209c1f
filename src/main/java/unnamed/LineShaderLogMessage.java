package unnamed;

/**
 * Stateless, so one shared instance serves every caller.
 */
public final class LineShaderLogMessage implements Producer {
    public static final LineShaderLogMessage instance = new LineShaderLogMessage();

    @Override
    public final Object invoke() {
        // Returns fixed text that ends in a trailing space.
        return "lineShader ";
    }
}
