package unnamed;

public final class RepositoryInitializer extends BaseLambda implements NoArgFunction {
    public final DiScope $scope;

    /**
     * qualifier and parameters are dropped, and the lookup always passes null for both.
     */
    public RepositoryInitializer(DiScope scope, DiQualifier qualifier, NoArgFunction parameters) {
        this.$scope = scope;
        super(0);
    }

    @Override
    public final Object invoke() {
        return this.$scope.get(ClassRefs.kotlinClassOf(AppService.class), null, null);
    }
}
