package com.normezo.kwatchmanager.base;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

/**
 * A page that can stand as a tab: it names its tab's icon and title.
 */
public abstract class BaseFragment extends Fragment {
    @DrawableRes
    public abstract int getTabImageId();

    @StringRes
    public abstract int getTabTextId();
}
