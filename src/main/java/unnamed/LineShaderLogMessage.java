/*
 * Supplies one fixed log text through a shared stateless instance, the same on every invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class LineShaderLogMessage implements Function0 {
    public static final LineShaderLogMessage instance = new LineShaderLogMessage();

    @Override
    public final Object invoke() {
        return "lineShader ";
    }
}
