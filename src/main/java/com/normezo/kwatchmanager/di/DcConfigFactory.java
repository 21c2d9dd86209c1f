package com.normezo.kwatchmanager.di;

import com.normezo.activitydata.dc.config.DcConfig;
import com.normezo.activitydata.dc.config.HollywoodDcConfig;

import unnamed.Function2;
import unnamed.Intrinsics;
import kotlin.Metadata;
import kotlin.jvm.internal.Lambda;
import unnamed.Scope3;
import unnamed.ScopeParams;

/**
 * Registered as Scoped, so each scope gets one HollywoodDcConfig that is reused within that scope.
 */
@Metadata
public final class DcConfigFactory extends Lambda<DcConfig> implements Function2<Scope3, ScopeParams, DcConfig> {
    public static final DcConfigFactory INSTANCE = new DcConfigFactory();

    public DcConfigFactory() {
        // Arity 2 matches the (scope, params) signature of invoke.
        super(2);
    }

    @Override
    public final DcConfig invoke(Scope3 scope, ScopeParams it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        return new HollywoodDcConfig();
    }
}
