package unnamed;

public final class ServiceInitializer extends BaseLambda implements NoArgFunction {
   public final DiScope $scope;

   /**
    * qualifier and parameters are dropped, and the lookup always uses null for both.
    */
   public ServiceInitializer(DiScope scope, DiQualifier qualifier, NoArgFunction parameters) {
      this.$scope = scope;
      super(0);
   }

   @Override
   public final Object invoke() {
      return this.$scope.get(ClassRefs.kotlinClassOf(DownloadTracker.class), null, null);
   }
}
