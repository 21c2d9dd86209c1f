package unnamed;

public final class UserPropertyConsumer<T> implements Consumer2 {
   public final Producer action;

   @Override
   public void accept(Object value) {
      // The emitted value must be a Unit. Anything else fails the cast before action runs.
      Unit it = (Unit) value;
      this.action.invoke();
      LogKt.logVerbose("$UserProperty", UserPropertyLogMessage.INSTANCE);
   }

   public UserPropertyConsumer(Producer action) {
      this.action = action;
   }
}
