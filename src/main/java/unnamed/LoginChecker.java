package unnamed;

/**
 * Counts as logged in when the default provider returns a non-null value.
 */
public final class LoginChecker implements LoginCheck {
   @Override
   public boolean check() {
      return DefaultProviderKt.provide() != null;
   }
}
