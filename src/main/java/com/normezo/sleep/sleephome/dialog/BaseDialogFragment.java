/*
 * Base for dialog fragments that put a subclass's content view into a shared panel layout.
 * onCreateView inflates the panel, and onViewCreated adds the createContentView result to it,
 * either wrapped in a full-size background FrameLayout or directly. onStart makes the window full
 * width, applies the gravity field and uses full height only when isMatchParentHeight is true.
 * Cancel and dismiss events go to the listener fields after the framework handles them, and show
 * and dismiss both use guarded, state-loss-tolerant paths.
 */
package com.normezo.sleep.sleephome.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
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
import unnamed.TextHelpers;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {

  /**
   * Subclasses return false to leave the container without the sleep_main_bg background.
   */
  public boolean isBackgroundEnabled() {
    return true;
  }

  /**
   * Needs getContext(), so it is meant to run while the fragment is attached, as it does from
   * onViewCreated.
   */
  public final ViewGroup createContainer() {
    final ViewGroup container = new FrameLayout(getContext());

    if (isBackgroundEnabled()) {
      final Drawable mainBg =
          ContextCompat.getDrawable(getContext(), R.drawable.sleep_main_bg);
      container.setBackground(mainBg);
    }
    final ViewGroup.LayoutParams params =
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    container.setLayoutParams(params);
    return container;
  }

  @Override
  public void dismiss() {
    // Both dismiss paths do nothing unless the fragment is added, not detached and its dialog is
    // showing, so a repeated or late call is a no-op.
    if (isAdded() && !isDetached() && getDialog() != null && getDialog().isShowing()) {
      super.dismissAllowingStateLoss();
    }
  }

  @Override
  public void dismissAllowingStateLoss() {
    if (isAdded() && !isDetached() && getDialog() != null && getDialog().isShowing()) {
      super.dismissAllowingStateLoss();
    }
  }

  public DialogInterface.OnCancelListener cancelListener;
  public DialogInterface.OnDismissListener dismissListener;

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if (cancelListener != null) {
      cancelListener.onCancel(dialog);
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(
      final LayoutInflater inflater, @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState) {
    // Inflated with a null parent, so the layout root's own params are dropped; onViewCreated
    // casts it to ViewGroup, so the root must be one.
    @SuppressLint("InflateParams") final View panel =
        inflater.inflate(R.layout.sleep_dialog_panel, null);
    return panel;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (dismissListener != null) {
      dismissListener.onDismiss(dialog);
    }
  }

  /**
   * 是否需要跟随父窗口高度
   */
  public boolean isMatchParentHeight() {
    return false;
  }

  @Override
  public void onStart() {
    super.onStart();
    final Window window = getDialog().getWindow();
    if (window == null) {
      return;
    }
    window.setBackgroundDrawableResource(android.R.color.transparent);
    final WindowManager.LayoutParams attributes = window.getAttributes();
    //需要增加gravity属性
    attributes.gravity = gravity;
    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
    // Width is always full screen here; subclasses can override the sizing after calling this.
    if (isMatchParentHeight()) {
      attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
    } else {
      attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }
    window.setAttributes(attributes);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // A null content view leaves the panel empty; without a container the panel's padding is
    // cleared before the content is added.
    final View content = createContentView();
    if (content == null) {
      return;
    }
    final ViewGroup ctn;
    if (usesContainer()) {
      ctn = createContainer();
      ctn.addView(content);
      ((ViewGroup) view).addView(ctn);
    } else {
      view.setPadding(0, 0, 0, 0);
      ((ViewGroup) view).addView(content);
    }
  }

  /**
   * Read in onStart, so a change takes effect only if made before the dialog starts.
   */
  public int gravity = Gravity.BOTTOM;

  public abstract boolean usesContainer();

  public abstract View createContentView();

  public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
    this.cancelListener = onCancelListener;
  }

  public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  /**
   * Adds this dialog with a state-loss-tolerant commit and logs any failure.
   */
  @Override
  public void show(FragmentManager manager, String tag) {
    try {
      // The isAdded check makes a second show a no-op, and executePendingTransactions runs the add
      // at once; any exception is logged and swallowed.
      if (!isAdded()) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
        manager.executePendingTransactions();
      }
    } catch (Exception e) {
      LogKt.logVerboseFormatted("BaseDialogFragment",
          TextHelpers.appendThrowable(e, TextHelpers.newBuilder("BaseDialogFragment show Exception : ")));
      e.printStackTrace();
    }
  }

  public void showDialog(FragmentManager fm) {
    show(fm, "BaseDialogFragment");
  }
}
