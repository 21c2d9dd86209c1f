/*
 * A two-argument function in the shape of a Koin definition, taking a Scope and
 * DefinitionParameters. It rejects null arguments, ignores both otherwise and returns the instance
 * held by the worker's provider.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class ReceiverResultFunction extends Lambda implements Function2 {
   public final ReceiverWorker worker;

   public ReceiverResultFunction(ReceiverWorker worker) {
      super(2);
      this.worker = worker;
   }

   @Override
   public Object invoke(Object receiver, Object params) {
      Scope scope = (Scope) receiver;
      DefinitionParameters it = (DefinitionParameters) params;
      Intrinsics.checkNotNullParameter(scope, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return this.worker.provider.instance;
   }
}
