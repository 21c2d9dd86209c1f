package com.normezo.heartrate.ui;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import unnamed.dk2;
import unnamed.ek2;
import unnamed.wi2;

/**
 * Supplies the activity's default ViewModel factory. requireActivity throws IllegalStateException
 * when the fragment is detached.
 */
public final class ShareViewModelFactoryProvider extends ek2<ViewModelProvider.Factory> implements wi2<ViewModelProvider.Factory> {
    public final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        dk2.b(activity, "requireActivity()");
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        dk2.b(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }

    public ShareViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
