/*
 * A stateless singleton lambda that returns a new LogcatTree on every invoke. LogcatLog uses it as
 * the initializer of its lazy tree.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class TerminalTreeFactory extends Lambda implements Function0 {

    public static final TerminalTreeFactory INSTANCE = new TerminalTreeFactory();

    public TerminalTreeFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new LogcatTree();
    }
}
