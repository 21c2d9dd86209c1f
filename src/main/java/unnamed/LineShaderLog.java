package unnamed;

import kotlin.jvm.functions.Function0;
/**
 * Log message producer that returns the same fixed text every time.
 */
public final class LineShaderLog implements Function0 {
    public static final LineShaderLog INSTANCE = new LineShaderLog();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "lineShader ";
    }
}
