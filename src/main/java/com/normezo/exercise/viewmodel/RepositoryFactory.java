/*
 * A function with no arguments that resolves an ExerciseChildInfoProvider from the stored Koin
 * scope, used as the initializer of a Kotlin lazy value.
 */
package com.normezo.exercise.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;
import unnamed.ExerciseChildInfoProvider;
import org.koin.core.scope.Scope;

public final class RepositoryFactory extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        Scope sc = this.scope;
        Qualifier qu = this.qualifier;
        Function0 pa = this.parameters;
        // Looks up the provider by its Kotlin class with the stored qualifier and parameter
        // supplier; each invoke does a new lookup, so any caching comes from the lazy wrapper.
        return sc.get(Reflection.getOrCreateKotlinClass(ExerciseChildInfoProvider.class), qu, pa);
    }

    public final Scope scope;

    public final Qualifier qualifier;
    public final Function0 parameters;

    public RepositoryFactory(Scope scope, Qualifier qualifier, Function0 function) {
        // An arity of 0 tells the Kotlin Lambda base class that this function takes no arguments.
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = function;
    }
}
