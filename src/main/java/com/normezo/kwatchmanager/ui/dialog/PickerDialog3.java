/*
 * Bottom-anchored dialog that shows the names of a GradeBean list on one StringPicker, with an
 * optional title and tip line. Setters only store values and raise dirty flags. updatePicker and
 * updateTip then apply the pending state to the views in onCreate and again after every show, so
 * callers may configure the dialog before or after its views exist. On confirm, the selected
 * bean's name and list index go to the OnSelectPicker, and the dialog then dismisses.
 */
package com.normezo.kwatchmanager.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.normezo.kwatchmanager.bean.GradeBean;
import com.normezo.kwatchmanager.view.picker.StringPicker;
import com.normezo.kwatchmanager.view.picker.date.OnSelectPicker;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;
import unnamed.ViewUtils;

public class PickerDialog3 extends ThemeDialog {

    private List<GradeBean> strList = new ArrayList<>();
    /**
     * These dirty flags are raised by the setters and by onCreate, and are cleared by updatePicker
     * and updateTip once applied.
     */
    private boolean needUpdate = false;
    private boolean needUpdatePosi = false;
    private boolean needUpdateTip = false;

    /**
     * A GradeBean type to select, not a list index. Integer.MIN_VALUE means nothing is pending, as
     * types run below zero.
     */
    private int defPosition = Integer.MIN_VALUE;
    /**
     * Cleared after it is shown, so each setTipText call shows its tip once.
     */
    private String tipTextStr = "";
    private String titleTextStr = "";
    /**
     * Used directly as the tip's left margin, with no dp conversion here.
     */
    private int tipOffsetX = 0;

    @BindView(R.id.dialog_picker_layout_date_picker)
    public StringPicker mStringPicker;
    @BindView(R.id.dialog_picker_layout_tip_text)
    public TextView tipText;
    @BindView(R.id.dialog_date_picker_layout_title)
    public TextView title;

    /**
     * When null, confirm only dismisses.
     */
    private OnSelectPicker mOnSelectPicker = null;

    public PickerDialog3(@NonNull Context context) {
        super(context);
    }

    public PickerDialog3(@NonNull Context context, List<GradeBean> strList) {
        super(context);

        this.strList = strList;
    }

    public PickerDialog3(@NonNull Context context, List<GradeBean> strList, OnSelectPicker mOnSelectPicker) {
        super(context);

        this.strList = strList;
        this.mOnSelectPicker = mOnSelectPicker;
    }

    @OnClick(R.id.dialog_picker_layout_cancel_button)
    public void clickCancelBut(){
        this.dismiss();
    }

    @OnClick(R.id.dialog_picker_layout_determine_button)
    public void clickDetermineBut(){
        if(mStringPicker != null) {
            if (mOnSelectPicker != null) {
                // A position that falls outside strList, for example -1 after setPosition matched
                // no type, sends nothing but still dismisses below.
                int tempPosition = mStringPicker.getCurrentPosition();
                if(BlankCheckUtil.isIndexValid(strList, tempPosition)){
                    GradeBean tempGradeBean = strList.get(tempPosition);

                    // Reports the list index, not the bean's type that setPosition takes.
                    mOnSelectPicker.select(tempGradeBean.getName(), tempPosition);
                }
            }
        }

        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picker);
        // Binding must follow setContentView, since the bound ids live in that layout.
        ButterKnife.bind(this, getWindow().getDecorView());

        Window window = this.getWindow();
        if(window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full width with wrapped height, pinned to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if(layoutParams != null) {
                layoutParams.gravity = Gravity.BOTTOM;
                window.setAttributes(layoutParams);
            }
        }

        // All flags are raised so that the first update pushes the list and tip even if no setter
        // ran; with no setPosition call, defPosition is still the sentinel and the position is
        // left alone.
        needUpdate = true;
        needUpdatePosi = true;
        needUpdateTip = true;
        updatePicker();
        updateTip();
    }

    private void updatePicker(){
        // Before onCreate binds the picker, the method returns and leaves every flag pending for
        // the next call.
        if(mStringPicker == null){
            return;
        }

        if(needUpdate){
            if(!BlankCheckUtil.isListEmpty(strList)){
                ArrayList<String> keyList = new ArrayList<>();
                for (GradeBean tempGradeBean: strList) {
                    keyList.add(tempGradeBean.getName());
                }

                mStringPicker.setDataList(keyList);
            }
        }
        // Cleared even when the list was empty, so the picker keeps whatever data it had.
        needUpdate = false;

        if(needUpdatePosi){
            // The type is matched to a list index; for example, types [3, 5, 7] with defPosition 5
            // give index 1, and no match passes -1.
            if(defPosition != Integer.MIN_VALUE){
                int tempPosition = -1;
                for (int index = 0 ; index < strList.size(); index ++){
                    GradeBean tempGradeBean = strList.get(index);

                    if(tempGradeBean.getType() == defPosition){
                        tempPosition = index;
                        break;
                    }
                }

                mStringPicker.setCurrentPosition(tempPosition);
                // Resetting to the sentinel stops later shows from reapplying the position, and
                // lets setPosition accept the same type again.
                defPosition = Integer.MIN_VALUE;
            }
        }
        needUpdatePosi = false;
    }

    private void updateTip(){
        // The title is applied on every call, regardless of needUpdateTip; an empty title leaves
        // the earlier text.
        if(!TextUtils.isEmpty(titleTextStr)){
            title.setText(titleTextStr);
        }
        if(!needUpdateTip) {
            return;
        }

        needUpdateTip = false;
        if(BlankCheckUtil.isStringEmpty(tipTextStr)){
            // An empty tip hides the view, which is also what onCreate does when no tip is
            // pending.
            ViewUtils.hide(tipText);
        }else{
            ViewUtils.show(tipText);
            tipText.setText(tipTextStr);
            ViewUtils.setLeftMargin(tipText, tipOffsetX);

            tipTextStr = "";
            tipOffsetX = 0;
        }
    }

    /**
     * An empty list is ignored; any other list forces a rebuild, even the same one.
     */
    public PickerDialog3 updateList(List<GradeBean> teamList){
        if(BlankCheckUtil.isListEmpty(teamList)){
            return this;
        }

        this.strList = teamList;
        needUpdate = true;

        return this;
    }

    public PickerDialog3 setList(List<GradeBean> teamList){
        // Skips an empty list, the same reference, or an equal list by List.equals, so an
        // unchanged list does not reset the picker.
        if(!BlankCheckUtil.isListEmpty(teamList) && strList != teamList){
            if(!strList.equals(teamList)) {
                strList = teamList;

                needUpdate = true;
            }
        }

        return this;
    }

    public void setOnSelectPicker(OnSelectPicker mOnSelectPicker){
        this.mOnSelectPicker = mOnSelectPicker;
    }

    /**
     * The value is matched against GradeBean types in updatePicker, negative ones included.
     */
    public PickerDialog3 setPosition(int position){
        // 之前有设置，并且位置没有变化
        if(position == defPosition){
            return this;
        }

        defPosition = position;
        needUpdatePosi = true;

        return this;
    }

    public PickerDialog3 setTitle(String title){
        titleTextStr = title;

        return this;
    }

    public PickerDialog3 setTipText(String textStr, int offsetX){
        tipTextStr = textStr;
        tipOffsetX = offsetX;
        needUpdateTip = true;

        return this;
    }

    @Override
    public void show() {
        // super.show runs first, so on the first show onCreate has already bound the views before
        // the updates run.
        super.show();

        updatePicker();
        updateTip();
    }
}
