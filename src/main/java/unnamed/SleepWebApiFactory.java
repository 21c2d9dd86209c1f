/*
 * Initializer for the web API lazy in SleepTagManager. It checks that the manager instance and the
 * global Koin context are non-null. It then fetches RemoteApi from KoinHolder's application with
 * no qualifier or parameters, and the lazy caches the result.
 */
package unnamed;

import org.koin.core.Koin;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;
import org.koin.core.context.GlobalContext;

public final class SleepWebApiFactory extends Lambda implements Function0 {
 public static final SleepWebApiFactory instance = new SleepWebApiFactory();

    @Override
    public Object invoke() {
        Objects.requireNonNull(SleepTagManager.instance);
        Intrinsics.checkParameterIsNotNull(GlobalContext.INSTANCE.get(), "$this$sleepDataScope");
        return (RemoteApi) KoinHolder.getKoinApplication().getKoin().get(Reflection.getOrCreateKotlinClass(RemoteApi.class), null, null);
    }

    public SleepWebApiFactory() {
        super(0);
    }
}
