/*
 * Adapts a Kotlin no-argument function to CallbackRegistry.Callback; each fire() runs it and drops
 * whatever it returns.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class InvokeCallbackAdapter implements CallbackRegistry.Callback {
   public final Function0 callback;

   public InvokeCallbackAdapter(Function0 callback) {
      this.callback = callback;
   }

   @Override
   public final void fire() {
      this.callback.invoke();
   }
}
