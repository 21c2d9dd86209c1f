/*
 * Koin definition lambda whose invoke checks that both the scope receiver and the parameters are
 * non-null, then returns a new StepInfoRepositoryImpl. Neither argument is used beyond that check,
 * and INSTANCE is the one shared lambda object.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.step.repo.StepInfoRepositoryImpl;

public final class StepRepositoryFactory extends Lambda implements Function2 {
    public static final StepRepositoryFactory INSTANCE;

    @Override
    public Object invoke(Object receiverArg, Object paramsArg) {
        Scope scope = (Scope) receiverArg;
        DefinitionParameters params = (DefinitionParameters) paramsArg;
        // checkParameterIsNotNull throws if either argument is null, before any repository is
        // created.
        Intrinsics.checkParameterIsNotNull(scope, "$receiver");
        Intrinsics.checkParameterIsNotNull(params, "it");
        return new StepInfoRepositoryImpl();
    }

    public StepRepositoryFactory() {
        super(2);
    }

    static {
        StepRepositoryFactory instance = new StepRepositoryFactory();
        INSTANCE = instance;
    }
}
