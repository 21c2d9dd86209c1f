package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class DefaultContextFactory extends Lambda implements Function0 {
  public static final DefaultContextFactory INSTANCE = new DefaultContextFactory();
  
  @Override
  public Object invoke() {
    // A job of its own on the IO dispatcher: the holder's users read the PAI database.
    return JobKt.Job((Job) null).plus(Dispatchers.getIO());
  }

  public DefaultContextFactory() {
    super(0);
  }
}
