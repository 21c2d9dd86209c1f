/*
 * Implements SleepRemoteRepo with fixed answers. Each suspend-style method ignores its arguments
 * and continuation and returns its value directly, so callers get the result at once without
 * suspending. Linked and blocked checks are always false, enabled and supported are always true,
 * and both name lookups return the same fixed string.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class StubAccountProvider implements SleepRemoteRepo {
    @Override
    public Object isLinked(String first, String second, Continuation<? super Boolean> continuation) {
        Boolean result = Boolean.FALSE;
        return result;
    }

    @Override
    public Object isBlocked(String first, String second, Continuation<? super Boolean> continuation) {
        Boolean result = Boolean.FALSE;
        return result;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getDefaultTime() {
        return "03:55";
    }

    @Override
    public Object getDisplayName(String first, boolean flag, String second, Continuation<? super String> continuation) {
        return "watch z";
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public Object getNickname(String first, String second, Continuation<? super String> continuation) {
        return "watch z";
    }
}
