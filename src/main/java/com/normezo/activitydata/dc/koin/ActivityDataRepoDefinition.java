/*
 * Creates the ActivityDataRepo from the ActivityDataDb resolved in the same scope. InnerScopeSet
 * binds it as a Single under IActivityDataRepo, so every flow that asks for that interface shares
 * this one instance.
 */
package com.normezo.activitydata.dc.koin;

import com.normezo.activitydata.dc.local.ActivityDataDb;
import com.normezo.activitydata.dc.repo.ActivityDataRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

@Metadata
public final class ActivityDataRepoDefinition extends Lambda<ActivityDataRepo> implements Function2<Scope, DefinitionParameters, ActivityDataRepo> {
    public static final ActivityDataRepoDefinition INSTANCE = new ActivityDataRepoDefinition();

    public ActivityDataRepoDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final ActivityDataRepo invoke(Scope scope, DefinitionParameters scopeParams) {
        // scopeParams is unused; asking the scope for ActivityDataDb builds the database first if
        // this scope has not created it yet.
        ActivityDataDb db = (ActivityDataDb) scope.get(Reflection.getOrCreateKotlinClass(ActivityDataDb.class), null, null);
        return new ActivityDataRepo(db);
    }
}
