/*
 * Deferred factory for SleepMainSourceViewModel: it keeps a lifecycle owner, an optional qualifier
 * and an optional parameters function, and on invoke hands all three with the view model's Kotlin
 * class to AppUtils.resolveViewModel. The activity wraps it in a lazy with itself as owner and
 * null for the other two, so resolution waits for the first getViewModel call.
 */
package com.normezo.sleep.selectmainsource.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.normezo.sleep.selectmainsource.viewmodel.SleepMainSourceViewModel;

import unnamed.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class ViewModelLazyInit extends Lambda implements Function0 {
    public final Qualifier qualifier;
    public final LifecycleOwner owner;
    public final Function0 parameters;

    public ViewModelLazyInit(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
       LifecycleOwner lifecycleOwner = this.owner;
       Qualifier viewModelQualifier = this.qualifier;
       Function0 viewModelParameters = this.parameters;
       // The class is fixed here, so every instance yields this one view model type.
       return AppUtils.resolveViewModel(lifecycleOwner, Reflection.getOrCreateKotlinClass(SleepMainSourceViewModel.class), viewModelQualifier, viewModelParameters);
    }
}
