/*
 * Supplies the activity data Koin scope on demand. invoke takes the global Koin instance from
 * KoinHolder and gets, or creates on first use, the scope whose id and qualifier are both
 * "activity_data_koin_scope_id", the key that loadActivityDataModule registers.
 */
package com.normezo.activitydata.dc.koin;

import kotlin.jvm.internal.Intrinsics;
import unnamed.KoinHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import org.koin.core.scope.Scope;
import org.koin.core.Koin;
import unnamed.StringValue;

@Metadata
public final class AcKoinScopeLambda extends Lambda<Scope> implements Function0<Scope> {
    public static final AcKoinScopeLambda INSTANCE = new AcKoinScopeLambda();

    @Override
    public final Scope invoke() {
        Koin scopeManager = KoinHolder.getKoinApplication().getKoin();
        Intrinsics.checkNotNullParameter("activity_data_koin_scope_id", "name");
        // The id and the StringValue qualifier must match the key that ModuleScopeInit registers,
        // because the scope's definitions come from that registration.
        return scopeManager.getOrCreateScope("activity_data_koin_scope_id", new StringValue("activity_data_koin_scope_id"), null);
    }

    public AcKoinScopeLambda() {
        super(0);
    }
}
