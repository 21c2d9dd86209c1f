/*
 * Koin factory lambda that null-checks its scope and parameters and returns a new
 * HollywoodDcConfig as the DcConfig on each call. Because ActivityDataModuleInit registers it with
 * Kind.Single, Koin reuses the first result for later lookups.
 */
package com.normezo.kwatchmanager.di;

import com.normezo.activitydata.dc.config.DcConfig;
import com.normezo.activitydata.dc.config.HollywoodDcConfig;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

@Metadata
public final class DcConfigFactory extends Lambda<DcConfig> implements Function2<Scope, DefinitionParameters, DcConfig> {
    public static final DcConfigFactory INSTANCE = new DcConfigFactory();

    public DcConfigFactory() {
        super(2);
    }

    @Override
    public final DcConfig invoke(Scope scope, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        return new HollywoodDcConfig();
    }
}
