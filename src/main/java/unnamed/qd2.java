package unnamed;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

/**
 * Kotlin, coroutines and Koin top-level functions under the short names the code calls them by:
 * J1 = lazy, K1 = listOf(one element), H1 = launch, p1 = the global Koin.
 */
public final class qd2 {
    private qd2() {
    }

    public static <T> Lazy<T> J1(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> List<T> K1(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static Job H1(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                         Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ? extends Object> block) {
        return BuildersKt.launch(scope, context, start, block);
    }

    public static Koin p1() {
        return GlobalContext.INSTANCE.get();
    }
}
