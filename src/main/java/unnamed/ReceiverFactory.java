package unnamed;

import kotlin.jvm.internal.Lambda;
public final class ReceiverFactory extends Lambda implements Function2 {
    public static final ReceiverFactory INSTANCE = new ReceiverFactory();

    @Override
    public Object invoke(Object first, Object second) {
      Scope3 $receiver = (Scope3) first;
      ScopeParams it = (ScopeParams) second;
      // Both arguments must be non-null even though neither is used; every call returns a new
      // holder.
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      Intrinsics.checkParameterIsNotNull(it, "it");
      return new CoroutineContextHolder();
    }

    public ReceiverFactory() {
        super(2);
    }
}
