/*
 * Butter Knife binding for PickerDialog. It looks up the picker, tip and title views under a root
 * view and assigns them to the dialog's fields. It also attaches listeners so that the cancel and
 * determine buttons call clickCancelBut and clickDetermineBut. It keeps both buttons so that
 * unbind, which is allowed once, can detach those listeners.
 */
package com.normezo.kwatchmanager.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.view.picker.StringPicker;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PickerDialog_ViewBinding implements Unbinder {
  private PickerDialog target;

  private View cancelButton;

  private View determineButton;

  @UiThread
  public PickerDialog_ViewBinding(PickerDialog target) {
    // Uses the window's decor view as the root, which needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickerDialog_ViewBinding(final PickerDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes these calls throw instead of leaving a field
    // null.
    target.mStringPicker = Utils.castView(
        Utils.findRequiredView(source, R.id.dialog_picker_layout_date_picker, "field 'mStringPicker'"), R.id.dialog_picker_layout_date_picker, "field 'mStringPicker'", StringPicker.class);
    target.tipText = Utils.castView(
        Utils.findRequiredView(source, R.id.dialog_picker_layout_tip_text, "field 'tipText'"), R.id.dialog_picker_layout_tip_text, "field 'tipText'", TextView.class);
    target.title = Utils.castView(
        Utils.findRequiredView(source, R.id.dialog_date_picker_layout_title, "field 'title'"), R.id.dialog_date_picker_layout_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_picker_layout_cancel_button, "method 'clickCancelBut'");
    cancelButton = view;
    // Clicks pass through Butter Knife's DebouncingOnClickListener before they reach the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancelBut();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_picker_layout_determine_button, "method 'clickDetermineBut'");
    determineButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDetermineBut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerDialog target = this.target;
    // target doubles as a bound marker: it is null once unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStringPicker = null;
    target.tipText = null;
    target.title = null;

    // The listeners are cleared so the buttons stop calling into a dialog whose fields are now
    // null.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    determineButton.setOnClickListener(null);
    determineButton = null;
  }
}
