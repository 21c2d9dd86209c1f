/*
 * Singleton Koin definition lambda that builds a new PaiHeartRateViewModel on every invoke. Its
 * first argument is the receiving scope and its second is the definition parameters. Both must be
 * non-null, and neither is used further.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.pai.ui.heartrate.PaiHeartRateViewModel;

/**
 * 创建心率视图模型
 */
public final class HeartRateViewModelFactory extends Lambda implements Function2 {
    public static final HeartRateViewModelFactory INSTANCE = new HeartRateViewModelFactory();

    public HeartRateViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope3 = (Scope) receiver;
        DefinitionParameters scopeParams = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope3, "$receiver");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        // A fresh instance on each call, so no state is shared between callers.
        return new PaiHeartRateViewModel();
    }
}
