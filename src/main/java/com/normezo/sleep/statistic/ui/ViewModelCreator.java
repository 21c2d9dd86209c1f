/*
 * Builds the SleepStatisticsViewModel for a lifecycle owner when the fragment's lazy field is
 * first read. invoke passes the owner, the Koin qualifier, the parameter producer and the view
 * model class to AppUtils.resolveViewModel and casts the result. The fragment passes null for both
 * the qualifier and the producer.
 */
package com.normezo.sleep.statistic.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.normezo.sleep.statistic.viewmodel.SleepStatisticsViewModel;

import unnamed.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class ViewModelCreator extends Lambda implements Function0 {
    public final LifecycleOwner owner;
    public final Qualifier qualifier;
    public final Function0 producer;

    @Override
    public final ViewModel invoke() {
        LifecycleOwner lifecycleOwner = this.owner;
        Qualifier viewModelQualifier = this.qualifier;
        Function0 parametersProducer = this.producer;
        return (ViewModel) AppUtils.resolveViewModel(lifecycleOwner, Reflection.getOrCreateKotlinClass(SleepStatisticsViewModel.class), viewModelQualifier, parametersProducer);
    }

    public ViewModelCreator(LifecycleOwner owner, Qualifier qualifier, Function0 producer) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.producer = producer;
    }
}
