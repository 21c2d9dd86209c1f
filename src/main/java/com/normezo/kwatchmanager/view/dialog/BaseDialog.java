/*
 * Base for the app's dialogs. Subclasses supply a layout id plus init and load steps. onCreate
 * makes the window transparent, sets its gravity, width and dim, inflates the layout and binds its
 * views, then runs init once followed by load. load runs again on each later show, so per-show
 * data belongs there. RxJava subscriptions added through addDis are disposed when the dialog is
 * dismissed.
 */
package com.normezo.kwatchmanager.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.normezo.kwatchmanager.base.ThemedActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDialog extends Dialog {

    private CompositeDisposable mDisposable = null;

    public BaseDialog(@NonNull Activity context) {
        super(context);

        // When the host is a ThemedActivity, the dialog is passed to its add method.
        if (context instanceof ThemedActivity) {
            ((ThemedActivity) context).add(this);
        }
    }

    public BaseDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);

        if (context instanceof ThemedActivity) {
            ((ThemedActivity) context).add(this);
        }
    }

    /**
     * A null disposable is ignored, and the composite is created only on first use.
     */
    public void addDis(Disposable disposable) {
        if (disposable == null) {
            return;
        }

        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }

        mDisposable.add(disposable);
    }

    @Override
    public void dismiss() {
        disposeDis();

        super.dismiss();
    }

    public void disposeDis() {
        // The composite is dropped after disposing because a disposed CompositeDisposable would
        // dispose anything added later at once; the next addDis starts a fresh one.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable.clear();
            mDisposable = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            // 去黑线
            try {
                // Looks up the platform title divider by name and gives it a color with zero
                // alpha; any exception here is caught so setup carries on.
                int id = getContext()
                        .getResources()
                        .getIdentifier("android:id/titleDivider", null, null);

                View divider = findViewById(id);
                if (divider != null) {
                    divider.setBackgroundColor(0x00000000);
                }
            } catch ( Exception e) {
            }

            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.gravity = isShowBottom()?Gravity.BOTTOM:Gravity.CENTER;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                if (isMatchHeight()) {
                    attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                }
                window.setAttributes(attributes);
            }

            window.setDimAmount(getAmount());
        }

        // With a layout id of 0, nothing is inflated or bound, init and load never run, and isInit
        // stays false.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this, getWindow().getDecorView());

            init();
            isInit = true;

            load();
        }
    }

    public boolean isMatchHeight() {
        return false;
    }

    public boolean isShowBottom() {
        return false;
    }

    abstract public int getLayoutId();

    abstract public void init();

    abstract public void load();

    public float getAmount() {
        return 0.7f;
    }

    private boolean isInit = false;

    @Override
    public void show() {
        // On the first show, Dialog.show runs onCreate, which already calls load and sets isInit,
        // so load runs twice that time; later shows run it once.
        super.show();

        if (isInit) {
            load();
        }
    }
}
