/*
 * Binds CompleteWatchInfoStep1's grid field to the view with id watch_relation_list when
 * constructed, and clears that field again on unbind.
 */
package com.normezo.kwatchmanager.ui.fragment.completewatchinfofragment;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;

import butterknife.internal.Utils;

public class CompleteWatchInfoStep1_ViewBinding implements Unbinder {
  private CompleteWatchInfoStep1 target;

  @UiThread
  public CompleteWatchInfoStep1_ViewBinding(CompleteWatchInfoStep1 target, View source) {
    this.target = target;

    // Fails with an exception when the source has no view with that id or the view is not a
    // GridView.
    target.mWatchRelationList = Utils.castView(Utils.findRequiredView(source, R.id.watch_relation_list, "field 'mWatchRelationList'"), R.id.watch_relation_list, "field 'mWatchRelationList'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteWatchInfoStep1 target = this.target;
    // Unbinding is one-shot: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWatchRelationList = null;
  }
}
