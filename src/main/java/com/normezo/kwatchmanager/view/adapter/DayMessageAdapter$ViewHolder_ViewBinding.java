/*
 * Connects the two fields of DayMessageAdapter.ViewHolder to views in an inflated row, in
 * ButterKnife's binding form. The constructor looks up each view by id inside source, checks its
 * type and stores it in the holder; unbind nulls those fields again.
 */
package com.normezo.kwatchmanager.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;

import butterknife.internal.Utils;

public class DayMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DayMessageAdapter.ViewHolder target;

  @UiThread
  public DayMessageAdapter$ViewHolder_ViewBinding(DayMessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView fails with an exception when the id is absent from the row, and castView
    // fails when the view is not of the expected class.
    target.dateName = Utils.castView(Utils.findRequiredView(source, R.id.day_message_lay_date_name, "field 'dateName'"), R.id.day_message_lay_date_name, "field 'dateName'", TextView.class);
    target.msgList = Utils.castView(Utils.findRequiredView(source, R.id.day_message_lay_msg_list, "field 'msgList'"), R.id.day_message_lay_msg_list, "field 'msgList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayMessageAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateName = null;
    target.msgList = null;
  }
}
