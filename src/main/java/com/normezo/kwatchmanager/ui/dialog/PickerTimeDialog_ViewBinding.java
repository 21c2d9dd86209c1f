/*
 * Connects a PickerTimeDialog to the views in its window. The constructor looks up eight optional
 * views, stores them into the dialog's fields, and wires the cancel and confirm buttons to the
 * dialog's click methods. unbind() reverses this once: it clears the fields and detaches the
 * listeners so the dialog no longer holds the views.
 */
package com.normezo.kwatchmanager.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.view.picker.StringPicker;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PickerTimeDialog_ViewBinding implements Unbinder {

    /**
     * The dialog whose fields get filled. unbind() sets this to null, which is how a second
     * unbind() is detected.
     */
    private PickerTimeDialog target;

    /**
     * Kept only so unbind() can remove the click listeners later.
     */
    private View cancelButton;
    private View determineButton;

    @UiThread
    public PickerTimeDialog_ViewBinding(PickerTimeDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog's content must be
        // set before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    public void unbind() {
        PickerTimeDialog target = this.target;
        if(target == null) {
            // unbind() may run only once per binding. A second call lands here because the first
            // call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.amPickContainer = null;
            target.am_picker = null;
            target.am_tip_text = null;
            target.hour_picker = null;
            target.hour_tip_text = null;
            target.minute_picker = null;
            target.minute_tip_text = null;
            target.title = null;
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
            this.determineButton.setOnClickListener(null);
            this.determineButton = null;
        }
    }

    @UiThread
    public PickerTimeDialog_ViewBinding(final PickerTimeDialog target, View source) {
        this.target = target;

        // Optional lookups leave the field null when the layout lacks that id, so the dialog has
        // to cope with null for each of these eight views.
        target.amPickContainer = Utils.findOptionalViewAsType(source, R.id.am_pick_container, "field 'amPickContainer'", RelativeLayout.class);
        target.am_picker = Utils.findOptionalViewAsType(source, R.id.dialog_picker_layout_am_picker, "field 'am_picker'", StringPicker.class);
        target.am_tip_text = Utils.findOptionalViewAsType(source, R.id.dialog_picker_layout_am_tip_text, "field 'am_tip_text'", TextView.class);
        target.hour_picker = Utils.findOptionalViewAsType(source, R.id.dialog_picker_layout_hour_picker, "field 'hour_picker'", StringPicker.class);
        target.hour_tip_text = Utils.findOptionalViewAsType(source, R.id.dialog_picker_layout_hour_tip_text, "field 'hour_tip_text'", TextView.class);
        target.minute_picker = Utils.findOptionalViewAsType(source, R.id.dialog_picker_layout_minute_picker, "field 'minute_picker'", StringPicker.class);
        target.minute_tip_text = Utils.findOptionalViewAsType(source, R.id.dialog_picker_layout_minute_tip_text, "field 'minute_tip_text'", TextView.class);
        target.title = Utils.findOptionalViewAsType(source, R.id.dialog_date_picker_layout_title, "field 'title'", TextView.class);
        View view;
        // Unlike the fields above, the two buttons are required: if either id is missing,
        // findViewById returns null and setOnClickListener throws.
        view = source.findViewById(R.id.dialog_picker_layout_cancel_button);
        this.cancelButton = view;
        // The debouncing listener drops a click that comes too soon after the previous one, so a
        // fast double tap calls clickCancelBut once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCancelBut();
            }
        });
        view = source.findViewById(R.id.dialog_picker_layout_determine_button);
        this.determineButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDetermineBut();
            }
        });
    }
}
