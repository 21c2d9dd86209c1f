/*
 * Stateless shared Function0 that builds a fresh default VoiceRecord each time it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class DefaultRecordStateFactory extends Lambda implements Function0 {
   public static final DefaultRecordStateFactory INSTANCE = new DefaultRecordStateFactory();

   @Override
   public Object invoke() {
      // Each call returns a new record, so callers never share one instance.
      return new VoiceRecord(null, null, null, 0L, false, 0L, null, 127);
   }

   public DefaultRecordStateFactory() {
      super(0);
   }
}
