package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The log line of a mutex-login check: foreground, restart and whether the time was seen. */
public final class MutexStateLog extends Lambda implements Function0 {
    public final boolean isForeground;
    public final boolean isRestart;
    public final boolean mutexExist;

    public MutexStateLog(boolean isForeground, boolean isRestart, boolean mutexExist) {
        super(0);
        this.isForeground = isForeground;
        this.isRestart = isRestart;
        this.mutexExist = mutexExist;
    }

    @Override
    public Object invoke() {
        return "checkMutexLogin isForeground:" + isForeground + " isRestart:" + isRestart + " mutexExist:" + mutexExist;
    }
}
