package com.normezo.heartrate.ui;

import androidx.fragment.app.Fragment;

import unnamed.ek2;
import unnamed.wi2;

/**
 * Returns exactly the fragment it was given, so the ViewModel is scoped to that fragment.
 */
public final class ParentFragmentProvider extends ek2<Fragment> implements wi2<Fragment> {
    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public ParentFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
