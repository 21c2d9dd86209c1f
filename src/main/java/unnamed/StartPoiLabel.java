/*
 * Singleton supplier that returns the same fixed label string each time it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class StartPoiLabel implements Function0 {
  public static final StartPoiLabel INSTANCE = new StartPoiLabel();
  
  @Override
  public final Object invoke() {
    return "开始poi";
  }
}
