/*
 * Returns the fragment it was built with, as the owner producer LocalVmStoreProvider turns into a
 * ViewModelStore, scoping the view model to that fragment.
 */
package com.normezo.heartrate.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocalVmOwnerFragment extends Lambda<Fragment> implements Function0<Fragment> {

    public final Fragment fragment;

    public LocalVmOwnerFragment(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
