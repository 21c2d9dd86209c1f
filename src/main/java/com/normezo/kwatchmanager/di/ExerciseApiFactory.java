/*
 * Creates the ExerciseChildInfoProvider implementation by resolving ChildInfoApi from the
 * requesting scope and wrapping it in an ExerciseApiImpl. The wrapped object is whatever that
 * scope's ChildInfoApi definition yields, so this factory depends on that binding being registered
 * in the same container.
 */
package com.normezo.kwatchmanager.di;

import com.normezo.kwatchmanager.api.ChildInfoApi;
import com.normezo.kwatchmanager.api.ExerciseApiImpl;

import org.koin.core.scope.Scope;
import unnamed.ExerciseChildInfoProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;

public final class ExerciseApiFactory extends Lambda<ExerciseChildInfoProvider> implements Function2<Scope, DefinitionParameters, ExerciseChildInfoProvider> {
    public static final ExerciseApiFactory INSTANCE = new ExerciseApiFactory();

    public ExerciseApiFactory() {
        super(2);
    }

    @Override
    public final ExerciseChildInfoProvider invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // A null qualifier and null parameters ask the scope for the unqualified ChildInfoApi
        // binding.
        return new ExerciseApiImpl((ChildInfoApi) $this$single.get(Reflection.getOrCreateKotlinClass(ChildInfoApi.class), null, null));
    }
}
