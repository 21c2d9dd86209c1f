/*
 * Holds the dialogs and RxJava subscriptions that subclasses register through the two add
 * overloads, and releases them in destory. Subscriptions are disposed first, then each dialog
 * still showing is dismissed. Both holders are created on the first add.
 */
package com.normezo.kwatchmanager.ui.helper;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseHelper {
    private CompositeDisposable mCompositeDisposable = null;
    private List<Dialog> dialogList = null;

    private void dismissDialog() {
        if (!BlankCheckUtil.isEmptyList(dialogList)) {
            for (Dialog dialog : dialogList) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    private void disposeDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
            // Dropping the disposed composite lets a later add(Disposable) start a new one, since
            // a disposed CompositeDisposable disposes anything added to it.
            mCompositeDisposable = null;
        }
    }

    public void add(Dialog dialog) {
        if (dialogList == null) {
            dialogList = new ArrayList<>();
        }
        // A dialog already in the list, compared by equals, is not stored twice. A null dialog can
        // be stored, and dismissDialog skips it.
        if (!dialogList.contains(dialog)) {
            dialogList.add(dialog);
        }
    }

    public void destory() {
        disposeDisposable();
        dismissDialog();
    }

    public void add(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
}
