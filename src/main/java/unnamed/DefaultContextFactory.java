package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class DefaultContextFactory extends Lambda implements Function0 {
  public static final DefaultContextFactory INSTANCE = new DefaultContextFactory();
  
  @Override
  public Object invoke() {
    return CoroutineContext.ContextElement.defaults.plus2((JobElement)AppUtils.createJob(null, 1), DispatcherProvider.dispatcher);
  }

  public DefaultContextFactory() {
    super(0);
  }
}
