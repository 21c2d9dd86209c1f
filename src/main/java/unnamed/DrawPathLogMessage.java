/*
 * Supplies one fixed log text through a shared stateless instance, the same on every invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class DrawPathLogMessage implements Function0 {
    public static final DrawPathLogMessage instance = new DrawPathLogMessage();

    @Override
    public final Object invoke() {
        return "drwaPath....";
    }
}
