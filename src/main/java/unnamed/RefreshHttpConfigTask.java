package unnamed;

/**
 * Producer whose value joins "refreshHttpConfig" with the config key.
 */
public final class RefreshHttpConfigTask implements Producer {
   public final String configKey;

   @Override
   final public Object invoke() {
      return TextHelpers.concat("refreshHttpConfig", configKey);
   }

   public RefreshHttpConfigTask(String configKey) {
      this.configKey = configKey;
   }
}
