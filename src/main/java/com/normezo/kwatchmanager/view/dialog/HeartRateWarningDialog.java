/*
 * Bottom-anchored picker for a heart-rate alarm threshold from 110 to 150 inclusive. init fills
 * the picker once with the 41 values as strings. load runs on every show and moves the picker to
 * the value from setValue when that value is in range. Confirming passes the chosen number to the
 * callback, and cancelling just dismisses.
 */
package com.normezo.kwatchmanager.view.dialog;

import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.view.listener.OnSelectHeartRateWarningCallback;
import com.normezo.kwatchmanager.view.picker.StringPicker;
import com.normezo.kwatchmanager.view.picker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;

/**
 *  心率报警设置
 */
public class HeartRateWarningDialog extends BaseDialog{

    @BindView(R.id.heart_rate_warning_dia_picker)
    public StringPicker mPicker;

    @BindView(R.id.heart_rate_warning_dia_title)
    public TextView title;

    private OnSelectHeartRateWarningCallback mOnSelectHeartRateWarningCallback = null;

    private int value = -1;
    /**
     * Item i holds the text of MIN + i, so a list index and its value differ by MIN.
     */
    private List<String> posiList = new ArrayList<>();
    private static final int MIN = 110;
    private static final int MAX = 150;

    private String titleStr = "";

    public HeartRateWarningDialog(@NonNull ThemedActivity context) {
        super(context);

    }

    @Override
    public int getLayoutId() {
        return R.layout.heart_rate_warning_dia;
    }

    @OnClick(R.id.heart_rate_warning_dia_sure)
    public void clickSure() {
        // The index maps back to a value by adding MIN, so position 10 gives 120. The callback is
        // skipped for an index outside the list or when none is set, but the dialog is dismissed
        // either way.
        int pos = mPicker.getCurrentPosition();

        if (BlankCheckUtil.hasIndex(posiList, pos)) {
            if (mOnSelectHeartRateWarningCallback != null) {
                mOnSelectHeartRateWarningCallback.onSelect(pos + MIN);
            }
        }

        dismiss();
    }

    @OnClick(R.id.heart_rate_warning_dia_cancle)
    public void clickCancle() {
        dismiss();
    }

    @Override
    public void init() {
        titleStr = getContext().getString(R.string.heart_rate_warning_dia_title);
        if (posiList == null) {
            posiList = new ArrayList<>();
        }
        posiList.clear();
        for (int i = MIN; i <= MAX; i++) {
            posiList.add(String.valueOf(i));
        }
        mPicker.setDataList(posiList);

        // Each wheel selection rewrites the title by formatting titleStr with the selected text.
        mPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                title.setText(String.format(titleStr, item));
            }
        });
    }

    @Override
    public void load() {
        // Reverses the mapping in clickSure, so setValue(130) gives index 20; the default of -1,
        // or any value outside 110 to 150, leaves the picker where it is.
        int newV = value - MIN;
        if (value >= MIN && value <= MAX && BlankCheckUtil.hasIndex(posiList, newV)) {
            mPicker.setCurrentPosition(newV, false);
        }
    }

    @Override
    public boolean isShowBottom() {
        return true;
    }

    public HeartRateWarningDialog setOnSelectHeartRateWarningCallback(OnSelectHeartRateWarningCallback onSelectHeartRateWarningCallback) {
        mOnSelectHeartRateWarningCallback = onSelectHeartRateWarningCallback;
        return this;
    }

    public HeartRateWarningDialog setValue(int value) {
        this.value = value;
        return this;
    }
}
