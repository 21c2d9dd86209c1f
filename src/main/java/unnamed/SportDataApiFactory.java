package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition of the SportDataApi binding: the web data source, with the account's session providers.
 */
public final class SportDataApiFactory extends Lambda implements Function2 {
    public static final SportDataApiFactory INSTANCE = new SportDataApiFactory();

    public SportDataApiFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter((DefinitionParameters) params, "it");
        return new WebSportDataSource((SessionProviders) scope.get(Reflection.getOrCreateKotlinClass(SessionProviders.class), null, null));
    }
}
