/*
 * Finds log_lay_text_view in the row view and stores it as the holder's logView. It fails if the
 * view is absent or is not a TextView, and unbind clears it again and may run only once.
 */
package com.normezo.kwatchmanager.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;

import butterknife.internal.Utils;

public class LogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogAdapter.ViewHolder target;

  @UiThread
  public LogAdapter$ViewHolder_ViewBinding(LogAdapter.ViewHolder target, View source) {
    this.target = target;

    target.logView = Utils.castView(Utils.findRequiredView(source, R.id.log_lay_text_view, "field 'logView'"), R.id.log_lay_text_view, "field 'logView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind call throws.
    this.target = null;

    target.logView = null;
  }
}
