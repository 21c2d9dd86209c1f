/*
 * Koin definition lambda: given a Scope and DefinitionParameters, it resolves a Context from the
 * scope and returns the statistic-data database built from that Context. The parameters are
 * checked but not otherwise used.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.normezo.health.statisticdata.persistence.StatisticDataDatabaseKt;

public final class StatisticDatabaseProvider extends Lambda implements Function2 {
    public static final StatisticDatabaseProvider INSTANCE = new StatisticDatabaseProvider();

    public StatisticDatabaseProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope receiver$0 = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) params;
        // Both arguments must be non-null, or these checks throw before anything is resolved.
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolves Context with no qualifier and no parameters, so a Context must already be
        // defined in the scope.
        return StatisticDataDatabaseKt.getStatisticDataDatabase((Context) receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
