package com.normezo.kwatchmanager.base;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A page that can stand as a tab: it names its tab's icon and title. The subscriptions it adds
 * end with it.
 */
public abstract class BaseFragment extends Fragment {
    private CompositeDisposable disposables;

    @DrawableRes
    public abstract int getTabImageId();

    @StringRes
    public abstract int getTabTextId();

    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }
}
