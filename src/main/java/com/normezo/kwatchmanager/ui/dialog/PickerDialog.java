/*
 * Shows a full-width bottom dialog with one StringPicker, a title and an optional tip line.
 * Setters only store pending values and raise one of three dirty flags. updatePicker and updateTip
 * apply those values once the views are bound: first in onCreate with every flag forced on, then
 * after each show(). Pending positions and tip text are consumed when applied, so each is shown
 * once. Confirm passes the selected string and its index to the OnSelectPicker listener when that
 * index lies in strList, and both buttons dismiss.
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
import com.normezo.kwatchmanager.view.picker.StringPicker;
import com.normezo.kwatchmanager.view.picker.date.OnSelectPicker;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;
import unnamed.ViewUtils;

public class PickerDialog extends ThemeDialog {

    @BindView(R.id.dialog_picker_layout_date_picker)
    public StringPicker mStringPicker;
    @BindView(R.id.dialog_picker_layout_tip_text)
    public TextView tipText;
    @BindView(R.id.dialog_date_picker_layout_title)
    public TextView title;

    /**
     * Starts empty; the list constructors replace it with the caller's list.
     */
    private List<String> strList = new ArrayList<>();

    private boolean needUpdate = false;
    private boolean needUpdatePosi = false;
    private boolean needUpdateTip = false;

    /**
     * -1 means no pending position; updatePicker resets it to -1 after applying one.
     */
    private int defPosition = -1;
    private String tipTextStr = "";
    private String titleTextStr = "";
    /**
     * Left margin handed to ViewUtils.setLeftMargin along with the tip text, and reset to 0 once
     * applied.
     */
    private int tipOffsetX = 0;

    private OnSelectPicker mOnSelectPicker = null;

    public PickerDialog(@NonNull Context context) {
        super(context);
    }

    public PickerDialog(@NonNull Context context, List<String> strList) {
        super(context);
        this.strList = strList;
    }

    public PickerDialog(@NonNull Context context, List<String> strList ,OnSelectPicker mOnSelectPicker) {
        super(context);
        this.strList = strList;
        this.mOnSelectPicker = mOnSelectPicker;
    }

    private void updatePicker(){
        if(mStringPicker == null)
            return;

        // An empty list is not pushed, but the flag is still cleared, so the picker keeps its
        // previous data.
        if(needUpdate && !BlankCheckUtil.isListEmpty(strList))
            mStringPicker.setDataList(strList);
        needUpdate = false;

        // Example: setPosition(3) then show() moves the picker to index 3 and clears defPosition,
        // so later shows leave the user's choice alone.
        if(needUpdatePosi && defPosition != -1){
            mStringPicker.setCurrentPosition(defPosition);
            defPosition = -1;
        }
        needUpdatePosi = false;
    }

    /**
     * Needs title and tipText bound; only onCreate and show() call it, both after binding. A
     * non-empty title is reapplied on every call, regardless of needUpdateTip.
     */
    private void updateTip(){
        if(!TextUtils.isEmpty(titleTextStr))
            title.setText(titleTextStr);

        if(!needUpdateTip)
            return;
        needUpdateTip = false;

        // Null or empty tip text hides the tip. Otherwise the tip is shown with its margin, and
        // the pending text and offset are cleared.
        if(BlankCheckUtil.isStringEmpty(tipTextStr)) {
            ViewUtils.hide(tipText);
        }
        else{
            ViewUtils.show(tipText);
            tipText.setText(tipTextStr);
            ViewUtils.setLeftMargin(tipText, tipOffsetX);
            tipTextStr = "";
            tipOffsetX = 0;
        }
    }

    @OnClick(R.id.dialog_picker_layout_cancel_button)
    public void clickCancelBut() {
        dismiss();
    }

    @OnClick(R.id.dialog_picker_layout_determine_button)
    public void clickDetermineBut() {
        if(mStringPicker != null && mOnSelectPicker != null){
            int position = mStringPicker.getCurrentPosition();
            // An index outside strList skips the callback, but the dialog still dismisses.
            if(BlankCheckUtil.isIndexInRange(strList, position))
                mOnSelectPicker.select(strList.get(position), position);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picker);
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

        // Forcing all flags applies whatever the constructor or earlier setters stored. With no
        // tip set, tipTextStr is empty and the tip is hidden.
        needUpdate = true;
        needUpdatePosi = true;
        needUpdateTip = true;
        updatePicker();
        updateTip();
    }

    public PickerDialog setList(List<String> strList){
        // Ignores null or empty lists and lists equal to the current one, so setting the same
        // contents again does not reload the picker; updateList skips the equality test.
        if(!BlankCheckUtil.isListEmpty(strList) &&
                this.strList != strList && !this.strList.equals(strList)) {
            this.strList = strList;
            needUpdate = true;
        }
        return this;
    }

    public void setOnSelectPicker(OnSelectPicker onSelectPicker){
        this.mOnSelectPicker = onSelectPicker;
    }

    public PickerDialog setPosition(int defPosition){
        // Negative indexes are ignored, as is one equal to the pending index. Because defPosition
        // goes back to -1 once applied, setting the same index again after a show still counts as
        // a change.
        if(defPosition > -1 && defPosition != this.defPosition){
            this.defPosition = defPosition;
            needUpdatePosi = true;
        }
        return this;
    }

    public PickerDialog setSelect(String string){
        // Selects the first item equal to string in the current strList, so call it after setList
        // when changing lists. No match leaves the position as it was.
        if (!BlankCheckUtil.isStringEmpty(string) && !BlankCheckUtil.isListEmpty(strList)) {
            for (int i = 0; i < strList.size(); i++) {
                String item = strList.get(i);
                if (!BlankCheckUtil.isStringEmpty(item) && item.equals(string)) {
                    return setPosition(i);
                }
            }
        }
        return this;
    }

    /**
     * Always raises needUpdateTip; empty or null text hides the tip on the next update.
     */
    public PickerDialog setTipText(String text, int span){
        this.tipTextStr = text;
        this.tipOffsetX = span;
        needUpdateTip = true;
        return this;
    }

    /**
     * Stored only and shown on the next updateTip; an empty title leaves the current text in
     * place.
     */
    public PickerDialog setTitle(String string){
        this.titleTextStr = string;
        return this;
    }

    @Override
    public void show() {
        super.show();
        updatePicker();
        updateTip();
    }

    public PickerDialog updateList(List<String> strList){
        if(BlankCheckUtil.isListEmpty(strList))
            return this;
        this.strList = strList;
        needUpdate = true;
        return this;
    }

}
