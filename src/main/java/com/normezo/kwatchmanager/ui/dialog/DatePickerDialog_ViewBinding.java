/*
 * Connects a DatePickerDialog to its layout. The constructor finds the picker and title views
 * under a root view, stores them in the dialog's public fields, then attaches click listeners that
 * forward the cancel and confirm buttons to clickCancelBut and clickDetermineBut. The two button
 * views are kept so unbind can detach their listeners and null every reference again.
 */
package com.normezo.kwatchmanager.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.view.picker.date.DatePicker;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DatePickerDialog_ViewBinding implements Unbinder {
  private DatePickerDialog target;

  private View cancelButton;
  private View determineButton;

  @UiThread
  public DatePickerDialog_ViewBinding(DatePickerDialog target) {
    // Uses the dialog window's decor view as the root, the same view DatePickerDialog.onCreate
    // binds against.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatePickerDialog_ViewBinding(final DatePickerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw, quoting the field description, when the id is missing
    // from the layout or the view has the wrong type.
    target.mDatePicker = Utils.castView(Utils.findRequiredView(source, R.id.dialog_date_picker_layout_date_picker, "field 'mDatePicker'"), R.id.dialog_date_picker_layout_date_picker, "field 'mDatePicker'", DatePicker.class);
    target.mTextView = Utils.castView(Utils.findRequiredView(source, R.id.dialog_date_picker_layout_title, "field 'mTextView'"), R.id.dialog_date_picker_layout_title, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_date_picker_layout_cancel_button, "method 'clickCancelBut'");
    cancelButton = view;
    // DebouncingOnClickListener drops clicks that arrive while one is still being handled, so a
    // quick double tap reaches the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickCancelBut();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_date_picker_layout_determine_button, "method 'clickDetermineBut'");
    determineButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDetermineBut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerDialog target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDatePicker = null;
    target.mTextView = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
    determineButton.setOnClickListener(null);
    determineButton = null;
  }
}
