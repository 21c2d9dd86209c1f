/*
 * Base for dialogs anchored at the bottom of the screen. onCreateView inflates a shared panel
 * layout. onViewCreated asks the subclass for its content view and inserts it either directly or
 * inside a FrameLayout wrapper with optional background and padding, and onStart sizes the window
 * to full width. Subclasses supply createContentView and usesPadding and may override the padding,
 * background and height hooks. Cancel and dismiss events go to listeners set through the two
 * setters, and show adds the fragment with a commit that tolerates state loss and runs at once.
 */
package com.normezo.android.design.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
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
import unnamed.TextHelpers;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {

    public DialogInterface.OnCancelListener cancelListener;

    /**
     * Dialogs sit at the bottom of the screen unless setGravity is called
     * before onStart.
     */
    public int gravity = Gravity.BOTTOM;

    public DialogInterface.OnDismissListener dismissListener;

    public final int dpToPx(int dpVal) {
        // The cast truncates the helper's float result, so 1.5 becomes 1.
        return (int) applyDimension(getContext(), dpVal);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void dismiss() {
        // Does nothing unless the fragment is added, not detached and its dialog is showing, so
        // repeat calls are harmless. It takes the path that tolerates state loss, so dismissing
        // after the host has saved its state does not throw.
        if (this.isAdded() && !isDetached() && getDialog() != null && getDialog().isShowing()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (this.isAdded() && !isDetached() && getDialog() != null && getDialog().isShowing()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's layout params; the window size is set in
        // onStart instead.
        return inflater.inflate(R.layout.dialog_panel, null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * getDialog() is assumed non-null here. The transparent window background lets the wrapper
     * drawable show. The width is always full, and the height fills only when isMatchParentHeight
     * returns true.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = gravity;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            if (isMatchParentHeight()) {
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        View contentView = createContentView();
        // A null content view leaves the inflated panel empty.
        if (contentView == null) {
            return;
        }
        if (usesPadding()) {
            boolean uniformPadding = hasUniformPadding();
            int padding;
            // Uniform padding takes precedence over the per-axis hooks: 16 dp on the left, right
            // and bottom, none on top.
            if (uniformPadding) {
                padding = dpToPx(16);
                view.setPadding(padding, 0, padding, padding);
            } else if (getHorizontalPadding() > 0 || getVerticalPadding() > 0) {
                int pHorizontal = getHorizontalPadding();
                int upAndBottom = getVerticalPadding();
                view.setPadding(dpToPx(pHorizontal), dpToPx(upAndBottom), dpToPx(pHorizontal), dpToPx(upAndBottom));
            }

            ViewGroup wrapper = createWrapper();
            // The content goes inside the full-size wrapper so the optional background frames it.
            wrapper.addView(contentView);
            ((ViewGroup) view).addView(wrapper);
        } else {
            // Without padding the content is added straight to the panel, with no wrapper or
            // background.
            view.setPadding(0, 0, 0, 0);
            ((ViewGroup) view).addView(contentView);
        }
    }

    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft;

        try {
            // Adding an already added fragment throws. executePendingTransactions makes the add
            // finish before show returns, so a second quick show sees isAdded true and is skipped.
            if (!isAdded()) {
                ft = fragmentManager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so a failed show gives the caller no signal.
            LogKt.logError("BaseDialogFragment", TextHelpers.appendMessage(e, TextHelpers.newBuilder("BaseDialogFragment show Exception : ")));
            e.printStackTrace();
        }
    }

    public abstract View createContentView();

    /**
     * Per-axis padding in dp, read only when usesPadding is true and hasUniformPadding is false.
     */
    public int getHorizontalPadding() {
        return 0;
    }

    public int getVerticalPadding() {
        return 0;
    }

    public boolean hasBackground() {
        return true;
    }

    public boolean hasUniformPadding() {
        return false;
    }

    public boolean isMatchParentHeight() {
        return false;
    }

    public void showDefault(FragmentManager fragmentManager) {
        show(fragmentManager, "BaseDialogFragment");
    }

    public abstract boolean usesPadding();

    public final float applyDimension(Context ctx, float dpVal) {
        return TextHelpers.dipToPx(ctx, TypedValue.COMPLEX_UNIT_DIP, dpVal);
    }

    public final ViewGroup createWrapper() {
        ViewGroup wrapper = new FrameLayout(getContext());

        if (hasBackground()) {
            wrapper.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dialog_bg));
        }
        ViewGroup.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        wrapper.setLayoutParams(params);
        return wrapper;
    }
}
