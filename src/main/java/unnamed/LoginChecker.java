package unnamed;

/**
 * Counts as logged in when the default provider returns a non-null value.
 */
public final class LoginChecker implements LoginCheck {
   @Override
   public boolean check() {
      return DefaultProviderKt.provide() != null;
   }

   /**
    * After a login token arrives (the phone registration's automatic login): runs the steps after
    * login without fetching the user info, and reports their RegisterState.
    */
   public static void check(Callback callback) {
      LoginFlowManager.refreshLoginAsync(callback);
   }

   public interface Callback extends LoginFlowManager.LoginResultCallback {
   }
}
