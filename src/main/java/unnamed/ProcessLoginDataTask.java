package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Background work after a new user's first login: the login pipeline skips the user-data sync for
 * users whose profile is not set up yet, so it runs here while the user fills in the profile.
 * Handed to LogKt.launch as its suspend block; the completion is the one the coroutine passes in.
 */
public final class ProcessLoginDataTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Continuation<?> completion;

    public ProcessLoginDataTask(Continuation<?> completion) {
        this.completion = completion;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        AccountLifecycleDelegate provider = TimeUtils.getAccountProvider();
        boolean synced = provider.syncNeededUserData();
        if (synced) {
            provider.initData();
        }
        LogKt.logInfo("HMProcessLoginDataManager", () -> "new user data synced: " + synced);
        return Unit.INSTANCE;
    }
}
