package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The sleep module's view of the watch account (bound in its Koin module), and its services for a
 * day's sleep sources: the sleep of each source, which one is the day's main source, and the day's
 * analysis.
 */
public interface SleepRemoteRepo {
    Object isLinked(String first, String second, Continuation<? super Boolean> continuation);

    Object isBlocked(String first, String second, Continuation<? super Boolean> continuation);

    boolean isEnabled();

    String getDefaultTime();

    Object getDisplayName(String first, boolean flag, String second, Continuation<? super String> continuation);

    boolean isSupported();

    Object getNickname(String first, String second, Continuation<? super String> continuation);

    static SleepSourceService getSleepDataService() {
        return SleepSourceService.INSTANCE;
    }

    static SleepSourceService getDataSourceService() {
        return SleepSourceService.INSTANCE;
    }

    static SleepSourceService getAnalysisService() {
        return SleepSourceService.INSTANCE;
    }
}
