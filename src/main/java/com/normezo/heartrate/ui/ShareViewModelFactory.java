/*
 * Supplies the activity's default ViewModelProvider factory as a zero-argument function, which
 * ViewModelLazy calls only when the share view model is first created.
 */
package com.normezo.heartrate.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public ShareViewModelFactory(ComponentActivity activity) {
        // The 0 passed to super is this lambda's arity, matching Function0.
        super(0);
        this.activity = activity;
    }


    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
