/*
 * Butter Knife view binding for PickerDialog2. It finds five views under a root view, stores them
 * in the dialog's fields, and routes the cancel and determine buttons to clickCancelBut and
 * clickDetermineBut. It keeps the target and both button views so that unbind can clear the fields
 * and detach the listeners, and unbind can run only once per binding.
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

public class PickerDialog2_ViewBinding implements Unbinder {
  private PickerDialog2 target;

  private View cancelButton;

  private View determineButton;

  @UiThread
  public PickerDialog2_ViewBinding(PickerDialog2 target) {
    // Searches from the window's decor view, so the dialog's content view must already be set or
    // the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickerDialog2_ViewBinding(final PickerDialog2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, and castView throws when the
    // view is not the given class, so a layout mismatch fails here rather than later.
    target.mStringPicker = Utils.castView(
        Utils.findRequiredView(source, R.id.dialog_picker_layout2_date_picker, "field 'mStringPicker'"), R.id.dialog_picker_layout2_date_picker, "field 'mStringPicker'", StringPicker.class);
    target.mStringPicker2 = Utils.castView(
        Utils.findRequiredView(source, R.id.dialog_picker_layout2_date_picker2, "field 'mStringPicker2'"), R.id.dialog_picker_layout2_date_picker2, "field 'mStringPicker2'", StringPicker.class);
    target.tipText = Utils.castView(
        Utils.findRequiredView(source, R.id.dialog_picker_layout2_tip_text, "field 'tipText'"), R.id.dialog_picker_layout2_tip_text, "field 'tipText'", TextView.class);
    target.tipText2 = Utils.castView(
        Utils.findRequiredView(source, R.id.dialog_picker_layout2_tip_text2, "field 'tipText2'"), R.id.dialog_picker_layout2_tip_text2, "field 'tipText2'", TextView.class);
    target.title = Utils.castView(
        Utils.findRequiredView(source, R.id.dialog_date_picker_layout_title, "field 'title'"), R.id.dialog_date_picker_layout_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_picker_layout2_cancel_button, "method 'clickCancelBut'");
    cancelButton = view;
    // The anonymous listener captures target, which is why unbind must detach it as well as clear
    // the fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancelBut();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_picker_layout2_determine_button, "method 'clickDetermineBut'");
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
    PickerDialog2 target = this.target;
    // A second unbind, or one on a cleared binding, fails here because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStringPicker = null;
    target.mStringPicker2 = null;
    target.tipText = null;
    target.tipText2 = null;
    target.title = null;

    // Removing the listeners drops the buttons' references to the dialog, so a cleared dialog is
    // no longer reachable through its old views.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    determineButton.setOnClickListener(null);
    determineButton = null;
  }
}
