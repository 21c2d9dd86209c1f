/*
 * Singleton supplier that returns the fixed string goStartupAfterLogout each time it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class StartupAfterLogoutLabel implements Function0 {
  public static final StartupAfterLogoutLabel INSTANCE = new StartupAfterLogoutLabel();
  
  @Override
  public final Object invoke() {
    return "goStartupAfterLogout";
  }
}
