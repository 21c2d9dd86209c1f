/*
 * Shared zero-argument function object whose invoke always returns the constant text
 * "drawPath....".
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class DrawPathLog implements Function0 {
    public static final DrawPathLog INSTANCE = new DrawPathLog();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "drawPath....";
    }
}
