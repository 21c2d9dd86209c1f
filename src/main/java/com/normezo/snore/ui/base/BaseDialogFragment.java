/*
 * Base for non-cancelable dialog fragments built from a shared panel layout. onCreateView inflates
 * the panel, then onViewCreated asks the subclass for its content view. That view goes either
 * inside a full-size FrameLayout, which can carry the dialog background, or straight into the
 * panel with the panel's padding cleared. onStart makes the window transparent and full width,
 * places it by gravity, and sizes its height to the content or to full height according to
 * isMatchParentHeight. show adds the fragment in a transaction that tolerates state loss and runs
 * at once. dismiss calls are ignored unless the dialog is attached and showing, and the stored
 * dismiss and cancel listeners run after the framework's own handling.
 */
package com.normezo.snore.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.normezo.kwatchmanager.component.R;

import unnamed.LogKt;

public abstract class  BaseDialogFragment extends AppCompatDialogFragment {

    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnCancelListener cancelListener;
    /**
     * Read in onStart, so a subclass can change it before the dialog starts.
     */
    public int gravity = Gravity.BOTTOM;

    public abstract View createContentView();

    public abstract boolean needsContainer();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with no parent drops the root's layout attributes. The root must be a
        // ViewGroup because onViewCreated casts it.
        return inflater.inflate(R.layout.snore_dialog_panel, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        View contentView = createContentView();
        // A null content view leaves the empty panel in place.
        if (contentView == null) {
            return;
        }

        if (needsContainer()) {
            ViewGroup container = createContainer();
            container.addView(contentView);
            ((ViewGroup) view).addView(container);
        } else {
            // Without the container, the panel's own padding is removed so the content fills the
            // panel directly.
            view.setPadding(0,0,0,0);
            ((ViewGroup) view).addView(contentView);
        }

    }

    public final ViewGroup createContainer() {
        FrameLayout container = new FrameLayout(getContext());
        // A subclass that returns false from shouldShowBackground gets a container with no
        // background.
        if (shouldShowBackground()) {
            container.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.snore_dialog_bg));
        }
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not cancel the dialog unless a subclass turns
        // cancelable back on.
        setCancelable(false);
    }

    public boolean shouldShowBackground(){
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // The window background is cleared so that only the panel and container drawables are
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            if (isMatchParentHeight()) {
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(params);
        }
    }

    // Only dismisses while attached and showing; state loss is allowed
    @Override
    public void dismiss() {
        if (isAdded() && !isDetached() && getDialog() != null && getDialog().isShowing()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Uses the same guard as dismiss, so both routes skip a fragment that is detached or whose
        // dialog is missing or no longer showing.
        if (isAdded() && !isDetached() && getDialog() != null && getDialog().isShowing()) {
            super.dismissAllowingStateLoss();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dismissListener = onDismissListener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        cancelListener = onCancelListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The framework handling runs first, then the external listener receives the same
        // DialogInterface.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    public void showDialog(FragmentManager fm) {
        // Every instance uses this one tag. Combined with the isAdded check in show, a second show
        // of the same instance does nothing.
        show(fm, "BaseDialogFragment");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An instance that is already added is skipped, so repeated calls never add the same
            // fragment twice.
            if (!isAdded()) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(this, tag);
                // commitAllowingStateLoss lets this run after state has been saved, and
                // executePendingTransactions applies it immediately, so isAdded is already true
                // when show returns.
                transaction.commitAllowingStateLoss();
                manager.executePendingTransactions();
            }
        } catch (Exception e) {
            LogKt.logVerboseFormatted("BaseDialogFragment","BaseDialogFragment show Exception : "+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A subclass returns true here to make onStart give the window full height.
     */
    public boolean isMatchParentHeight() {
        return false;
    }

}
