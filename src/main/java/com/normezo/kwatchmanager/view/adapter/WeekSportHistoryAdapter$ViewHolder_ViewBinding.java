/*
 * Binds six views of a WeekSportHistoryAdapter.ViewHolder by resource id and sends clicks on the
 * parent layout to the holder's clickParent through a debouncing listener. unbind sets each field
 * back to null and then removes that listener. It can do so because a separate reference to the
 * clicked view is kept after the holder's own field is cleared.
 */
package com.normezo.kwatchmanager.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WeekSportHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeekSportHistoryAdapter.ViewHolder target;

  /**
   * Kept apart from target.parentLay because unbind sets that field to null before it detaches the
   * click listener.
   */
  private View parentLayView;

  @UiThread
  public WeekSportHistoryAdapter$ViewHolder_ViewBinding(WeekSportHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent. castView checks that the view has
    // the expected class.
    target.weekDay = Utils.castView(Utils.findRequiredView(source, R.id.week_sport_history_lay_week_day, "field 'weekDay'"), R.id.week_sport_history_lay_week_day, "field 'weekDay'", TextView.class);
    target.terminalImage = Utils.castView(Utils.findRequiredView(source, R.id.week_sport_history_lay_image, "field 'terminalImage'"), R.id.week_sport_history_lay_image, "field 'terminalImage'", ImageView.class);
    target.text1 = Utils.castView(Utils.findRequiredView(source, R.id.week_sport_history_lay_text1, "field 'text1'"), R.id.week_sport_history_lay_text1, "field 'text1'", TextView.class);
    target.text2 = Utils.castView(Utils.findRequiredView(source, R.id.week_sport_history_lay_text2, "field 'text2'"), R.id.week_sport_history_lay_text2, "field 'text2'", TextView.class);
    target.text3 = Utils.castView(Utils.findRequiredView(source, R.id.week_sport_history_lay_text3, "field 'text3'"), R.id.week_sport_history_lay_text3, "field 'text3'", TextView.class);
    // A single lookup serves both the parentLay field and the clickParent wiring.
    View view = Utils.findRequiredView(source, R.id.week_sport_history_item_parent_lay, "field 'parentLay' and method 'clickParent'");
    target.parentLay = view;
    parentLayView = view;
    // The click arrives through doClick of the DebouncingOnClickListener listener, not through a plain onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls go through the constructor's target parameter rather than this.target, so clicks
        // keep working until unbind removes the listener.
        target.clickParent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekSportHistoryAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekDay = null;
    target.terminalImage = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.parentLay = null;

    // Detaching here stops later clicks from reaching a holder whose fields are already null.
    parentLayView.setOnClickListener(null);
    parentLayView = null;
  }
}
