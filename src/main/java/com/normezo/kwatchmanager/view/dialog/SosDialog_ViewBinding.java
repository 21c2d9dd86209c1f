/*
 * Attaches SosDialog to its layout. It fills both text fields and connects the two buttons,
 * keeping the button views so unbind can release them.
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
 * Binds both text views and routes the I-know and call clicks to the dialog through
 * DebouncingOnClickListener.doClick.
 */
public class SosDialog_ViewBinding implements Unbinder {
  private SosDialog target;

  private View iKnowView;

  private View callPhoneView;

  @UiThread
  public SosDialog_ViewBinding(SosDialog target) {
    // Uses the dialog window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SosDialog_ViewBinding(final SosDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is not in the layout or the view has another type, with the
    // field or method name in the message.
    target.contentText = Utils.castView(Utils.findRequiredView(source, R.id.sos_dia_content_text, "field 'contentText'"), R.id.sos_dia_content_text, "field 'contentText'", TextView.class);
    target.addressText = Utils.castView(Utils.findRequiredView(source, R.id.sos_dia_address_text, "field 'addressText'"), R.id.sos_dia_address_text, "field 'addressText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sos_dia_i_know, "method 'clickIKnow'");
    iKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIKnow();
      }
    });
    view = Utils.findRequiredView(source, R.id.sos_dia_call_phone, "method 'clickCallPhone'");
    callPhoneView = view;
    // The debouncing listener ignores further taps until it re-enables on a posted task, so a fast
    // double tap runs clickCallPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCallPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SosDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind fails the check above; removing the
    // listeners stops the views from holding the dialog.
    this.target = null;

    target.contentText = null;
    target.addressText = null;

    iKnowView.setOnClickListener(null);
    iKnowView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
