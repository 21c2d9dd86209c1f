/*
 * Supplies the activity's PhysicalGrowthViewModel on demand. The activity wraps this Function0 in
 * a lazy, so invoke runs on the first getViewModel call and its result is cached after that. It
 * keeps the lifecycle owner, the Koin qualifier and the parameter supplier until then; the
 * activity passes null for the last two.
 */
package com.normezo.health.bodymeasurements.physicalgrowth.view;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.normezo.health.bodymeasurements.physicalgrowth.viewmodel.PhysicalGrowthViewModel;

import unnamed.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class PhysicalGrowthActivity$ViewModelInitializer extends Lambda implements Function0 {
    public final LifecycleOwner lifecycleOwner;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public PhysicalGrowthActivity$ViewModelInitializer(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.lifecycleOwner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        LifecycleOwner owner = this.lifecycleOwner;
        Qualifier qualifierValue = this.qualifier;
        Function0 parametersValue = this.parameters;
        // The Java class is turned into a Kotlin class reference because AppUtils.getViewModel
        // takes one, together with the owner, the qualifier and the parameters captured at
        // construction.
        return AppUtils.getViewModel(owner, Reflection.getOrCreateKotlinClass(PhysicalGrowthViewModel.class),
                qualifierValue, parametersValue);
    }
}
