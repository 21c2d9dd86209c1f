package com.normezo.heartrate.ui;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import unnamed.dk2;
import unnamed.ek2;
import unnamed.wi2;

/**
 * Supplies the activity's ViewModelStore, so the ViewModel is shared across that activity.
 * requireActivity throws if the fragment is not attached.
 */
public final class ShareViewModelStoreProvider extends ek2<ViewModelStore> implements wi2<ViewModelStore> {
    public final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        dk2.b(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        dk2.b(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public ShareViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
