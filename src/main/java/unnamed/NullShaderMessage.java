/*
 * Supplies a fixed log message about a null line shader through one shared instance.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class NullShaderMessage implements Function0 {

    public static final NullShaderMessage instance = new NullShaderMessage();

    @Override
    public final Object invoke() {
        return "null lineShader ";
    }
}
