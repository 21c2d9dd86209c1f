/*
 * Finds feed_back_label_text in the row view and stores it as the holder's labelText. It fails if
 * the view is missing or is not a TextView, and unbind clears it again.
 */
package com.normezo.kwatchmanager.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;

import butterknife.internal.Utils;

public class FeedBackLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedBackLabelAdapter.ViewHolder target;

  @UiThread
  public FeedBackLabelAdapter$ViewHolder_ViewBinding(FeedBackLabelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.labelText = Utils.castView(Utils.findRequiredView(source, R.id.feed_back_label_text, "field 'labelText'"), R.id.feed_back_label_text, "field 'labelText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackLabelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind call throws instead of clearing the field
    // twice.
    this.target = null;

    target.labelText = null;
  }
}
