/*
 * Shows a full-width dialog pinned to the bottom of the screen that wraps a DatePicker bounded by
 * a minimum, maximum and initial date, all in epoch milliseconds. The chained setters only store
 * values and raise needUpdate. updateDatePicker pushes those values into the picker once the views
 * are bound: first from init during onCreate, then again after every show(). Pressing confirm
 * passes the picker's year, month and day to the OnSelectDataPicker listener, if there is one, and
 * both buttons dismiss the dialog.
 */
package com.normezo.kwatchmanager.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.view.picker.date.DatePicker;
import com.normezo.kwatchmanager.view.picker.date.OnSelectDataPicker;

import java.util.Calendar;

public class DatePickerDialog extends ThemeDialog {

    @BindView(R.id.dialog_date_picker_layout_date_picker)
    public DatePicker mDatePicker;
    @BindView(R.id.dialog_date_picker_layout_title)
    public TextView mTextView;

    /**
     * -1 means unset: init replaces each bound that is still unset with a default relative to the
     * current time, so passing -1 to a setter also selects the default.
     */
    private long minDate = -1;
    private long maxDate = -1;
    private long selectDate = -1;

    /**
     * Raised by the setters and by init, and cleared once the three values have reached the
     * picker.
     */
    private boolean needUpdate = false;

    private OnSelectDataPicker mOnSelectDataPicker = null;

    public DatePickerDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * needUpdate is raised unconditionally so the first push happens even when no setter was
     * called. Each default is the first day of a month counted back from now, with the time of day
     * unchanged: 180 months (15 years) for the minimum, 144 months (12 years) for the initial date
     * and 36 months (3 years) for the maximum.
     */
    private void init() {
        needUpdate = true;
        if (minDate == -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -180);
            calendar.set(Calendar.DATE, 1);
            minDate = calendar.getTimeInMillis();
        }
        if (selectDate == -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -144);
            calendar.set(Calendar.DATE, 1);
            selectDate = calendar.getTimeInMillis();
        }
        if (maxDate == -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -36);
            calendar.set(Calendar.DATE, 1);
            maxDate = calendar.getTimeInMillis();
        }
        updateDatePicker();
    }

    /**
     * Does nothing until the ButterKnife binding has set mDatePicker, so values set before
     * onCreate wait here until the picker exists.
     */
    private void updateDatePicker() {
        if (mDatePicker != null && needUpdate) {
            mDatePicker.setMinDate(minDate);
            mDatePicker.setMaxDate(maxDate);
            mDatePicker.setDate(selectDate);
            needUpdate = false;
        }
    }

    @OnClick(R.id.dialog_date_picker_layout_cancel_button)
    public void clickCancelBut() {
        dismiss();
    }

    @OnClick(R.id.dialog_date_picker_layout_determine_button)
    public void clickDetermineBut() {
        // Without a listener the button only dismisses.
        if (mDatePicker != null && mOnSelectDataPicker != null) {
            mOnSelectDataPicker.
                    select(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDay());
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);
        // Binding must come before init, or updateDatePicker would find mDatePicker null and leave
        // the picker unset.
        ButterKnife.bind(this, getWindow().getDecorView());

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (lp != null) {
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }
        }

        init();
    }

    public DatePickerDialog setMaxDate(long maxDate) {
        // Only a changed bound raises needUpdate, whereas setSelectDate raises it on every call.
        if (this.maxDate != maxDate) {
            this.maxDate = maxDate;
            needUpdate = true;
        }
        return this;
    }

    public DatePickerDialog setMinDate(long minDate) {
        if (this.minDate != minDate) {
            this.minDate = minDate;
            needUpdate = true;
        }
        return this;
    }

    public DatePickerDialog setOnSelectDataPicker(OnSelectDataPicker onSelectDataPicker){
        this.mOnSelectDataPicker = onSelectDataPicker;
        return this;
    }

    public DatePickerDialog setSelectDate(long selectDate) {
        this.selectDate = selectDate;
        needUpdate = true;
        return this;
    }

    /**
     * mTextView is only bound in onCreate, which runs within the first show(), so a title set
     * before then is silently dropped.
     */
    public DatePickerDialog setTitle(String title) {
        if(mTextView != null)
            mTextView.setText(title);

        return this;
    }

    @Override
    public void show() {
        // On the first call this runs onCreate. The push afterwards applies any value changed
        // since the picker was last updated.
        super.show();
        updateDatePicker();
    }

}
