package unnamed;

import com.normezo.heartrate.model.UserOfHeartRate;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine body that preloads the measured heart rates of a user up to the given time (millis). */
public final class PreloadHeartRateCoroutine extends Lambda implements Function2 {
    public final UserOfHeartRate user;
    public final long now;

    public PreloadHeartRateCoroutine(UserOfHeartRate user, long now, Continuation completion) {
        super(2);
        this.user = user;
        this.now = now;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return PreloadHeartRateCoroutineKt.preloadHeartRate(user, now, (Continuation) continuation);
    }
}
