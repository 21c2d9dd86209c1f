/*
 * Wires PrivateDialog to its layout, so its text field is set and its two buttons reach the
 * dialog's handlers; unbind detaches all of it exactly once.
 */
package com.normezo.kwatchmanager.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the text view and routes refuse and pass clicks to the dialog through DebouncingOnClickListener.doClick.
 */
public class PrivateDialog_ViewBinding implements Unbinder {
  private PrivateDialog target;

  private View refuseView;

  private View passView;

  @UiThread
  public PrivateDialog_ViewBinding(PrivateDialog target) {
    // The dialog window's decor view is the default search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateDialog_ViewBinding(final PrivateDialog target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a TextView, makes these lookups throw with the field or
    // method name in the message.
    target.mTextView = Utils.castView(Utils.findRequiredView(source, R.id.private_dia_text, "field 'mTextView'"), R.id.private_dia_text, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.private_act_refuse_but, "method 'clickRefuseBut'");
    refuseView = view;
    // DebouncingOnClickListener ignores further taps until its posted re-enable runs, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefuseBut();
      }
    });
    view = Utils.findRequiredView(source, R.id.private_act_pass_but, "method 'clickPassBut'");
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPassBut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateDialog target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;

    refuseView.setOnClickListener(null);
    refuseView = null;
    passView.setOnClickListener(null);
    passView = null;
  }
}
