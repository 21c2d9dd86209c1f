/*
 * Base fragment that takes its layout id in the constructor and empties its view-id cache in
 * onDestroyView, so views from a torn-down view hierarchy are dropped with it.
 */
package com.normezo.heartrate.ui;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class BaseFragment extends Fragment {
    public HashMap viewCache;

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }
}
