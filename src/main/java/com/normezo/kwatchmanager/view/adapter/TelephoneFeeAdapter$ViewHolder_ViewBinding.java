/*
 * Binds the four display views of a TelephoneFeeAdapter.ViewHolder and sends clicks on the row's
 * parent layout to the holder's click method. Each view is found by id and cast to its field type,
 * and the binding fails if a view is missing. The parent layout is also kept in parentLayoutView
 * so that unbind can remove its listener. unbind clears the fields and the listener, and may run
 * only once.
 */
package com.normezo.kwatchmanager.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TelephoneFeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TelephoneFeeAdapter.ViewHolder target;

  /**
   * Kept only so that unbind can detach the click listener; this view is not one of the holder's
   * fields.
   */
  private View parentLayoutView;

  @UiThread
  public TelephoneFeeAdapter$ViewHolder_ViewBinding(final TelephoneFeeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.icon = Utils.castView(Utils.findRequiredView(source, R.id.telephone_fee_item_icon, "field 'icon'"), R.id.telephone_fee_item_icon, "field 'icon'", ImageView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.telephone_fee_item_title, "field 'title'"), R.id.telephone_fee_item_title, "field 'title'", TextView.class);
    target.time = Utils.castView(Utils.findRequiredView(source, R.id.telephone_fee_item_time, "field 'time'"), R.id.telephone_fee_item_time, "field 'time'", TextView.class);
    target.content = Utils.castView(Utils.findRequiredView(source, R.id.telephone_fee_item_content, "field 'content'"), R.id.telephone_fee_item_content, "field 'content'", TextView.class);
    // Clicks on telephone_fee_item_parent_layout reach click() through a DebouncingOnClickListener listener.
    view = Utils.findRequiredView(source, R.id.telephone_fee_item_parent_layout, "method 'click'");
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TelephoneFeeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind call throws.
    this.target = null;

    target.icon = null;
    target.title = null;
    target.time = null;
    target.content = null;

    // Removing the listener drops its reference to the holder, and then the view reference itself
    // is dropped.
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
