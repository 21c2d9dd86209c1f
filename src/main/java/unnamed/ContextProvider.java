package unnamed;

import android.content.Context;

public final class ContextProvider extends Lambda implements Producer {
    public final Scope3 scope;

    /**
     * qualifier and parameters are not kept; the lookup is always Context in the stored scope.
     */
    public ContextProvider(Scope3 scope, Qualifier qualifier, Producer parameters) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        return scope.get(Reflection.a(Context.class), null, null);
    }
}
