package unnamed;

/**
 * Holds a single value given at construction.
 */
public final class ResultHolder {
   public final Object value;

   public ResultHolder(EventBus2 eventBus, Object value) {
      this.value = value;
   }
}
