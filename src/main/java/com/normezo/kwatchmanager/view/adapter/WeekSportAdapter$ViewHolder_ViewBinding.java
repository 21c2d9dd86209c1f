/*
 * Binds the child container and the divider line of a WeekSportAdapter.ViewHolder by resource id
 * when the holder is built, and sets both fields back to null on unbind.
 */
package com.normezo.kwatchmanager.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;

import butterknife.internal.Utils;

public class WeekSportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeekSportAdapter.ViewHolder target;

  @UiThread
  public WeekSportAdapter$ViewHolder_ViewBinding(WeekSportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws, naming the field, if the id is absent from the inflated layout.
    // castView also checks that the view is a ViewGroup.
    target.viewLay = Utils.castView(Utils.findRequiredView(source, R.id.week_sport_lay_child_lay, "field 'viewLay'"), R.id.week_sport_lay_child_lay, "field 'viewLay'", ViewGroup.class);
    target.line = Utils.findRequiredView(source, R.id.week_sport_lay_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekSportAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLay = null;
    target.line = null;
  }
}
