package unnamed;

public final class ConfigParamsProvider extends Lambda implements Producer {
    public final Scope3 scope;

    /**
     * qualifier and parameters are not kept; the lookup is always ConfigParams in the stored
     * scope.
     */
    public ConfigParamsProvider(Scope3 scope, Qualifier qualifier, Producer parameters) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        return scope.get(Reflection.a(ConfigParams.class), null, null);
    }
}
