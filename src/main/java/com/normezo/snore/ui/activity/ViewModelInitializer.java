package com.normezo.snore.ui.activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.normezo.snore.ui.viewmodel.SnoreMonitorViewModel;

import unnamed.AppUtils;
import unnamed.Lambda;
import unnamed.Producer;
import unnamed.Qualifier;
import unnamed.Reflection;

/**
 * Lazily produces the activity's SnoreMonitorViewModel. The activity passes itself as owner and
 * null for the qualifier and producer.
 */
public final class ViewModelInitializer extends Lambda implements Producer {
    public final LifecycleOwner owner;
    public final Qualifier receiver;
    public final Producer androidx;

    @Override
    public final ViewModel invoke() {
        return AppUtils.createViewModel(this.owner, Reflection.getOrCreateKotlinClass(SnoreMonitorViewModel.class), this.receiver, this.androidx);
    }

    public ViewModelInitializer(LifecycleOwner owner, Qualifier qualifier, Producer producer) {
        super(0);
        this.owner = owner;
        this.receiver = qualifier;
        this.androidx = producer;
    }
}
