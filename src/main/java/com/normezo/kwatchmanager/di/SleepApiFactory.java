/*
 * Acts as a factory function of arity two. Each call null-checks the scope and the parameters,
 * resolves ChildInfoApi from the scope and hands it to the new SleepApiImpl, so a missing
 * ChildInfoApi binding shows up here as a failure of the scope lookup.
 */
package com.normezo.kwatchmanager.di;

import com.normezo.kwatchmanager.api.ChildInfoApi;
import com.normezo.kwatchmanager.api.SleepApiImpl;

import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import unnamed.SleepChildDataSource;

/**
 * Supplies the SleepChildDataSource binding, implemented by SleepApiImpl.
 */
public final class SleepApiFactory extends Lambda<SleepChildDataSource> implements Function2<Scope, DefinitionParameters, SleepChildDataSource> {
    /**
     * Single reusable instance with no fields, passed by HollywoodModuleBuilder as the
     * SleepChildDataSource factory.
     */
    public static final SleepApiFactory INSTANCE = new SleepApiFactory();

    public SleepApiFactory() {
        super(2);
    }

    @Override
    public final SleepChildDataSource invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SleepApiImpl((ChildInfoApi) $this$single.get(Reflection.getOrCreateKotlinClass(ChildInfoApi.class), null, null));
    }
}
