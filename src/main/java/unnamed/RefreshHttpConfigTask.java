package unnamed;

import kotlin.jvm.functions.Function0;
/**
 * Function0 whose value joins "refreshHttpConfig" with the config key.
 */
public final class RefreshHttpConfigTask implements Function0 {
   public final String configKey;

   @Override
   final public Object invoke() {
      return TextHelpers.concat("refreshHttpConfig", configKey);
   }

   public RefreshHttpConfigTask(String configKey) {
      this.configKey = configKey;
   }
}
