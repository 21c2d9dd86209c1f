package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition of the ExerciseRepository binding: the exercise repository over the sport-data API.
 */
public final class ExerciseRepositoryFactory extends Lambda implements Function2 {
    public static final ExerciseRepositoryFactory INSTANCE = new ExerciseRepositoryFactory();

    public ExerciseRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter((DefinitionParameters) params, "it");
        return new ExerciseRepository((SportDataApi) scope.get(Reflection.getOrCreateKotlinClass(SportDataApi.class), null, null));
    }
}
