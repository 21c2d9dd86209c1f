/*
 * Builds a log message only when invoked: it reads the interactive manager from the renderer's
 * interactiveIndex and appends the result of its a() call to a fixed prefix.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.Objects;

public final class InteractiveIndexSupplier implements Function0 {

    public final LineChartRenderer provider;

    @Override
    public final Object invoke() {
        BaseChartRenderer renderer = this.provider;
        // If provider is null, this throws NullPointerException before any part of the message is
        // built.
        Objects.requireNonNull(renderer);
        StringBuilder sb = new StringBuilder();
        sb.append("interactiveManager getIndex ");
        sb.append(renderer.interactiveIndex.getInteractiveManager().a());
        return sb.toString();
    }

    public InteractiveIndexSupplier(LineChartRenderer provider) {
        this.provider = provider;
    }
}
