/*
 * Koin definition lambda: given a Scope, it resolves a DataBaseSource from that scope and wraps it
 * in a new GetLocalMeasureHRDataUseCase. INSTANCE is the one shared lambda object.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
public final class PresenterFactory extends Lambda implements Function2 {
    public static final PresenterFactory INSTANCE;

    @Override
    public Object invoke(Object receiverArg, Object paramsArg) {
        // No qualifier or parameters are passed, and the second argument is not read.
        DataBaseSource source = (DataBaseSource) ((Scope) receiverArg).get(Reflection.getOrCreateKotlinClass(DataBaseSource.class), null, null);
        return new GetLocalMeasureHRDataUseCase(source);
    }

    public PresenterFactory() {
        // Arity 2 matches Function2's receiver and parameter arguments.
        super(2);
    }

    static {
        PresenterFactory instance = new PresenterFactory();
        INSTANCE = instance;
    }
}
