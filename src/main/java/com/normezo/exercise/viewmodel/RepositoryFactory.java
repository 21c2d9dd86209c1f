package com.normezo.exercise.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Qualifier;
import unnamed.Reflection;
import unnamed.ExerciseChildInfoProvider;
import unnamed.Scope3;

/**
 * Supplies the initializer for a lazy value. It looks up ExerciseChildInfoProvider in the given
 * scope; the qualifier and parameters may be null.
 */
public final class RepositoryFactory extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        Scope3 sc = this.scope;
        Qualifier qu = this.qualifier;
        Function0 pa = this.parameters;
        // The lookup runs again on every invoke call.
        return sc.get(Reflection.getOrCreateKotlinClass(ExerciseChildInfoProvider.class), qu, pa);
    }

    public final Scope3 scope;

    public final Qualifier qualifier;
    public final Function0 parameters;

    public RepositoryFactory(Scope3 scope, Qualifier qualifier, Function0 function) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = function;
    }
}
