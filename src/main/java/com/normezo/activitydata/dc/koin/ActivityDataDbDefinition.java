/*
 * Builds the ActivityDataDb for the activity data scope by resolving an Android Context from that
 * scope and passing it to ActivityDataDb.Companion.create. InnerScopeSet binds this as a Single,
 * so each scope instance runs it once and the repository reuses the result.
 */
package com.normezo.activitydata.dc.koin;

import android.content.Context;

import com.normezo.activitydata.dc.local.ActivityDataDb;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

@Metadata
public final class ActivityDataDbDefinition extends Lambda<ActivityDataDb> implements Function2<Scope, DefinitionParameters, ActivityDataDb> {
    public static final ActivityDataDbDefinition INSTANCE = new ActivityDataDbDefinition();

    public ActivityDataDbDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final ActivityDataDb invoke(Scope scope, DefinitionParameters scopeParams) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        Scope $receiver = scope;
        // A Context must be resolvable through this scope with no qualifier and no parameters, or
        // resolution fails before create is reached.
        return ActivityDataDb.Companion.create((Context) $receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
