/*
 * Koin factory lambda that supplies HeartRateDataImpl as the HeartRateDelegate. Each call
 * null-checks its arguments and creates a new object, but HeartRateExtModuleInit registers it with
 * Kind.Single, so Koin builds one instance and reuses it.
 */
package com.normezo.kwatchmanager.di;

import kotlin.jvm.functions.Function2;
import unnamed.HeartRateDelegate;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

@Metadata
public final class HeartRateDataFactory extends Lambda<HeartRateDelegate> implements Function2<Scope, DefinitionParameters, HeartRateDelegate> {
    public static final HeartRateDataFactory INSTANCE = new HeartRateDataFactory();

    public HeartRateDataFactory() {
        super(2);
    }

    @Override
    public final HeartRateDelegate invoke(Scope scope, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new HeartRateDataImpl();
    }
}
