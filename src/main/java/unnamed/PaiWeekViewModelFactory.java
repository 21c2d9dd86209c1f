/*
 * A Koin definition lambda that builds a PaiWeekViewModel. Its three dependencies are looked up
 * from the container that AppUtils.getPaiDefinition returns for the scope's Koin instance. The
 * definition parameters are null-checked but not otherwise used.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.pai.dto.IHttpUserInfoManager;
import com.normezo.pai.ui.week.PaiWeekViewModel;

public final class PaiWeekViewModelFactory extends Lambda implements Function2 {
    public static final PaiWeekViewModelFactory INSTANCE = new PaiWeekViewModelFactory();

    public PaiWeekViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        // receiver must be a Scope and params a DefinitionParameters. A wrong type fails at the cast,
        // before the null checks run.
        Scope scope = (Scope)receiver;
        DefinitionParameters it = (DefinitionParameters)params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each dependency is fetched by its Kotlin class with a null qualifier and null
        // parameters, and the result is cast to the requested type.
        HollyPaiDataSource repository = (HollyPaiDataSource)AppUtils.getPaiDefinition(scope.getKoin()).get(Reflection.getOrCreateKotlinClass(HollyPaiDataSource.class), null, null);
        IHttpUserInfoManager userInfoManager = (IHttpUserInfoManager)AppUtils.getPaiDefinition(scope.getKoin()).get(Reflection.getOrCreateKotlinClass(IHttpUserInfoManager.class), null, null);
        PaiHollyRepository hollyRepository = (PaiHollyRepository)AppUtils.getPaiDefinition(scope.getKoin()).get(Reflection.getOrCreateKotlinClass(PaiHollyRepository.class), null, null);
        // Constructor arguments go in this order: data source, user info manager, then repository.
        return new PaiWeekViewModel(repository, userInfoManager, hollyRepository);
    }
}
