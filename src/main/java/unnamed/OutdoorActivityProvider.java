/*
 * A two-argument Koin definition function: invoke takes the Scope receiver and the
 * DefinitionParameters. It resolves an OutdoorActivityDao through TextHelpers.requestWithType and
 * an OutdoorActivityApi from the same scope, then builds a new OutdoorActivityRepository from
 * them. INSTANCE is the single shared function object.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.normezo.outdooractivitytime.dao.OutdoorActivityDao;

public final class OutdoorActivityProvider extends Lambda implements Function2 {
    public static final OutdoorActivityProvider INSTANCE = new OutdoorActivityProvider();

    public OutdoorActivityProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope3 = (Scope) receiver;
        OutdoorActivityDao dao = (OutdoorActivityDao) TextHelpers.requestWithType(scope3, "$receiver", (DefinitionParameters) params, "it", OutdoorActivityDao.class,
                null, null);
        // The API is looked up with no qualifier and no parameters.
        OutdoorActivityApi api = (OutdoorActivityApi) scope3.get(Reflection.getOrCreateKotlinClass(OutdoorActivityApi.class), null, null);
        return new OutdoorActivityRepository(dao, api);
    }
}
