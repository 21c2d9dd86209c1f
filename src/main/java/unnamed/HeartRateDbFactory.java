package unnamed;

import android.content.Context;
import com.normezo.heartrate.repository.db.HeartRateDb;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** HeartRateModuleDefinition's factory of the heart-rate database. */
public final class HeartRateDbFactory extends Lambda implements Function2 {
    public static final HeartRateDbFactory INSTANCE = new HeartRateDbFactory();

    public HeartRateDbFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return HeartRateDb.Companion.create((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
