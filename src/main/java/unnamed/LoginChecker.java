package unnamed;

/**
 * Counts as logged in when the default provider returns a non-null value.
 */
public final class LoginChecker implements LoginCheck {
   @Override
   public boolean check() {
      return DefaultProviderKt.provide() != null;
   }

   /** Reports the same check through a callback. */
   public static void check(Callback callback) {
      callback.onResult(new LoginChecker().check() ? CheckResult.Success.INSTANCE : CheckResult.Failure.INSTANCE);
   }

   public interface Callback {
      void onResult(CheckResult result);
   }
}
