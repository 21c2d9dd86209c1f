package unnamed;

public final class Marker2Provider extends Lambda implements Producer {
    public final Scope3 scope;

    /**
     * qualifier and parameters are not kept; the lookup is always Marker2 in this scope.
     */
    public Marker2Provider(Scope3 scope, Qualifier qualifier, Producer parameters) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        return scope.get(Reflection.a(Marker2.class), null, null);
    }
}
