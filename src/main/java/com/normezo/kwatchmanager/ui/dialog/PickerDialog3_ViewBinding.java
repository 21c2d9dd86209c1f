/*
 * Butter Knife binding for PickerDialog3. It finds the picker, tip and title views by their
 * dialog_picker_layout ids, stores them in the dialog's public fields, and wires the cancel and
 * determine buttons to the dialog's click methods. The button views are kept so that unbind can
 * remove the listeners and clear the fields.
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

public class PickerDialog3_ViewBinding implements Unbinder {
  private PickerDialog3 target;

  private View cancelButton;

  private View determineButton;

  @UiThread
  public PickerDialog3_ViewBinding(PickerDialog3 target) {
    // The decor view is the search root, so this must run after setContentView, as
    // PickerDialog3.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickerDialog3_ViewBinding(final PickerDialog3 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has the wrong class, naming the field
    // in the message.
    target.mStringPicker = Utils.castView(
        Utils.findRequiredView(source, R.id.dialog_picker_layout_date_picker, "field 'mStringPicker'"), R.id.dialog_picker_layout_date_picker, "field 'mStringPicker'", StringPicker.class);
    target.tipText = Utils.castView(
        Utils.findRequiredView(source, R.id.dialog_picker_layout_tip_text, "field 'tipText'"), R.id.dialog_picker_layout_tip_text, "field 'tipText'", TextView.class);
    target.title = Utils.castView(
        Utils.findRequiredView(source, R.id.dialog_date_picker_layout_title, "field 'title'"), R.id.dialog_date_picker_layout_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_picker_layout_cancel_button, "method 'clickCancelBut'");
    cancelButton = view;
    // The listener holds the final target, and clicks go to the dialog's own methods.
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
    PickerDialog3 target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStringPicker = null;
    target.tipText = null;
    target.title = null;

    // Detaching the listeners ends the buttons' hold on the dialog through the captured target.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    determineButton.setOnClickListener(null);
    determineButton = null;
  }
}
