/*
 * Defers creation of the statistic view model until first use, handing the owner, qualifier and
 * parameter producer captured at construction to AppUtils.createViewModel.
 */
package com.normezo.health.statisticdata.view;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.normezo.health.statisticdata.viewmodel.StatisticDataViewModel;

import unnamed.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public final LifecycleOwner owner;
    public final Qualifier qualifier;
    public final Function0 producer;

    /**
     * Always asks for StatisticDataViewModel by its Kotlin class; wrapped in a Lazy, as the
     * fragment does, it runs once.
     */
    @Override
    public final ViewModel invoke() {
        LifecycleOwner lifecycleOwner = this.owner;
        Qualifier viewModelQualifier = this.qualifier;
        Function0 parametersProducer = this.producer;
        return AppUtils.createViewModel(lifecycleOwner, Reflection.getOrCreateKotlinClass(StatisticDataViewModel.class),
            viewModelQualifier, parametersProducer);
    }

    /**
     * The qualifier and producer may be null; the fragment passes only an owner.
     */
    public ViewModelInitializer(LifecycleOwner owner, Qualifier qualifier,
        Function0 producer) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.producer = producer;
    }

}
