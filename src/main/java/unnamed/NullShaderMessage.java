package unnamed;

public final class NullShaderMessage implements Producer {

    /**
     * The text never changes, so one shared instance serves every caller.
     */
    public static final NullShaderMessage instance = new NullShaderMessage();

    @Override
    public final Object invoke() {
        return "null lineShader ";
    }
}
