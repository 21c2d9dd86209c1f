/*
 * Holds the heart-rate dependency module, which AppUtils.createModule builds from
 * HeartRateModuleDefinition. It also reads the current heart-rate user from a scope's Koin
 * properties. getHeartRateUser fetches the property "heart_rate_user_key", fails with
 * MessageException when it is absent and casts it to UserOfHeartRate. Anything thrown along the
 * way is passed on unchanged through sneakyThrow.
 */
package unnamed;

import org.koin.core.Koin;
import org.koin.core.scope.Scope;
import org.greenrobot.greendao.Property;
import com.normezo.heartrate.model.UserOfHeartRate;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class HeartRateKoinModule {
    public static final DefinitionRegistry heartRateModule = AppUtils.createModule(false, false, HeartRateModuleDefinition.INSTANCE, 3);

    public static final UserOfHeartRate getHeartRateUser(Scope scope) {
        try {
            Intrinsics.checkNotNullParameter(scope, "scope");
            Intrinsics.checkNotNullParameter("heart_rate_user_key", "key");
            Koin scopeManager = scope.getKoin();
            Objects.requireNonNull(scopeManager);
            Intrinsics.checkNotNullParameter("heart_rate_user_key", "key");
            Object property = scopeManager.getProperty("heart_rate_user_key");
            // Every non-null value passes this test, so only a missing property ends up null here.
            if (!(property instanceof Object)) {
                property = null;
            }
            if (property == null) {
                throw new MessageException("Property 'heart_rate_user_key' not found");
            }
            // A value of another type fails here with ClassCastException, which the catch below
            // rethrows as is.
            return (UserOfHeartRate) property;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared RuntimeException return type lets callers write throw sneakyThrow(...); the
        // method itself never returns.
        throw (T) thrown;
    }
}
