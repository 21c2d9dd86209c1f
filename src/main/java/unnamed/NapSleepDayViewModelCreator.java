/*
 * Factory lambda that, on every call, resolves a DataSourceHolder from the Scope passed as the
 * first argument and wraps it in a new NapSleepDayViewModel. The second argument is not read.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.normezo.sleep.napsleep.viewmodel.NapSleepDayViewModel;

public final class NapSleepDayViewModelCreator extends Lambda implements Function2 {
    public static final NapSleepDayViewModelCreator INSTANCE;

    public NapSleepDayViewModelCreator() {
        // An arity of 2 matches Function2.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        DataSourceHolder holder = (DataSourceHolder) ((Scope) receiver).get(Reflection.getOrCreateKotlinClass(DataSourceHolder.class), null, null);
        return new NapSleepDayViewModel(holder);
    }

    static {
        INSTANCE = new NapSleepDayViewModelCreator();
    }
}
