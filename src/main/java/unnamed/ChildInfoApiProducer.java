package unnamed;

import com.normezo.kwatchmanager.api.ChildInfoApi;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/** The lazy lookup of the host's ChildInfoApi in the given Koin scope. */
public final class ChildInfoApiProducer extends Lambda implements Function0 {
    public final Scope scope;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public ChildInfoApiProducer(Scope scope, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return scope.get(Reflection.getOrCreateKotlinClass(ChildInfoApi.class), qualifier, parameters);
    }
}
