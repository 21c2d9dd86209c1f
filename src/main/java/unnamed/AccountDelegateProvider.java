package unnamed;

public final class AccountDelegateProvider extends Lambda implements Producer {
    public final Scope3 scope;

    /**
     * qualifier and parameters are not kept; the lookup is always AccountDelegate2 in the stored
     * scope.
     */
    public AccountDelegateProvider(Scope3 scope, Qualifier qualifier, Producer parameters) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        return scope.get(Reflection.a(AccountDelegate2.class), null, null);
    }
}
