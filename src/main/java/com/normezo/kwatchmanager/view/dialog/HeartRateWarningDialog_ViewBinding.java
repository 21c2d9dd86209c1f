/*
 * Connects HeartRateWarningDialog to its layout. It looks up the picker and title into the
 * dialog's fields and attaches click handlers to the cancel and sure buttons. unbind undoes both
 * and may be called only once.
 */
package com.normezo.kwatchmanager.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.view.picker.StringPicker;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HeartRateWarningDialog_ViewBinding implements Unbinder {
  private HeartRateWarningDialog target;

  private View cancleView;

  private View sureView;

  @UiThread
  public HeartRateWarningDialog_ViewBinding(HeartRateWarningDialog target) {
    // Without an explicit root, the search runs over the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateWarningDialog_ViewBinding(final HeartRateWarningDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view is not a
    // StringPicker; either message names the field.
    target.mPicker = Utils.castView(Utils.findRequiredView(source, R.id.heart_rate_warning_dia_picker, "field 'mPicker'"), R.id.heart_rate_warning_dia_picker, "field 'mPicker'", StringPicker.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.heart_rate_warning_dia_title, "field 'title'"), R.id.heart_rate_warning_dia_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.heart_rate_warning_dia_cancle, "method 'clickCancle'");
    // The button views are kept so unbind can remove their listeners.
    cancleView = view;
    // Clicks reach the dialog through DebouncingOnClickListener.doClick, which calls clickCancle or clickSure.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_rate_warning_dia_sure, "method 'clickSure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateWarningDialog target = this.target;
    // A second unbind throws here instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the dialog's view fields and detaches both listeners, so the views no longer reach the
    // dialog.
    target.mPicker = null;
    target.title = null;

    cancleView.setOnClickListener(null);
    cancleView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
