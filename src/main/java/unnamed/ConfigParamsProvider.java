package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class ConfigParamsProvider extends Lambda implements Function0 {
    public final Scope3 scope;

    /**
     * qualifier and parameters are not kept; the lookup is always ConfigParams in the stored
     * scope.
     */
    public ConfigParamsProvider(Scope3 scope, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        return scope.get(Reflection.a(ConfigParams.class), null, null);
    }
}
