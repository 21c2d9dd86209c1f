/*
 * Shows a full-width bottom dialog with two StringPickers, a title and a tip line for each picker.
 * Setters store pending lists, positions and tips behind dirty flags. updatePicker and updateTip
 * apply them once the views are bound: in onCreate with all flags forced on, then after each
 * show(). One flag covers both lists, one covers both positions and one covers both tips. Confirm
 * reports both selected strings and their indexes to the OnSelectPicker2 listener only when each
 * index lies in its own list; both buttons dismiss.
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
import com.normezo.kwatchmanager.view.picker.date.OnSelectPicker2;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;
import unnamed.ViewUtils;

public class PickerDialog2 extends ThemeDialog {

    @BindView(R.id.dialog_picker_layout2_date_picker)
    public StringPicker mStringPicker;
    @BindView(R.id.dialog_picker_layout2_date_picker2)
    public StringPicker mStringPicker2;
    @BindView(R.id.dialog_picker_layout2_tip_text)
    public TextView tipText;
    @BindView(R.id.dialog_picker_layout2_tip_text2)
    public TextView tipText2;
    @BindView(R.id.dialog_date_picker_layout_title)
    public TextView title;

    /**
     * Both start empty; the four-argument constructor replaces them with the caller's lists.
     */
    private List<String> strList = new ArrayList<>();
    private List<String> strList2 = new ArrayList<>();

    private boolean needUpdate = false;
    private boolean needUpdatePosi = false;
    private boolean needUpdateTip = false;

    /**
     * -1 means no pending position for that picker; each is reset to -1 after it is applied.
     */
    private int defPosition = -1;
    private int defPosition2 = -1;
    private String tipTextStr = "";
    private String tipTextStr2 = "";
    private String titleTextStr = "";
    private int tipOffsetX = 0;
    private int tipOffsetX2 = 0;

    private OnSelectPicker2 mOnSelectPicker2 = null;

    public PickerDialog2(@NonNull Context context) {
        super(context);
    }

    public PickerDialog2(@NonNull Context context, List<String> strList, List<String> strList2 ,OnSelectPicker2 mOnSelectPicker2) {
        super(context);
        this.strList = strList;
        this.strList2 = strList2;
        this.mOnSelectPicker2 = mOnSelectPicker2;
    }

    private void updatePicker(){
        // Needs both pickers bound. If either is missing, nothing is applied and the flags stay
        // raised for the next call.
        if(mStringPicker == null || mStringPicker2 == null)
            return;

        // Because the flag is shared, changing either list reloads both pickers. An empty list is
        // skipped, and that picker keeps its previous data.
        if(needUpdate){
            if(!BlankCheckUtil.isListEmpty(strList))
                mStringPicker.setDataList(strList);

            if(!BlankCheckUtil.isListEmpty(strList2))
                mStringPicker2.setDataList(strList2);
        }
        needUpdate = false;

        // Each pending position is applied and cleared on its own, so calling setPosition2 alone
        // leaves the first picker where it is.
        if(needUpdatePosi){
            if(defPosition != -1){
                mStringPicker.setCurrentPosition(defPosition);
                defPosition = -1;
            }

            if(defPosition2 != -1){
                mStringPicker2.setCurrentPosition(defPosition2);
                defPosition2 = -1;
            }
        }
        needUpdatePosi = false;
    }

    /**
     * Needs title, tipText and tipText2 bound; only onCreate and show() call it, both after
     * binding. A non-empty title is reapplied on every call.
     */
    private void updateTip(){
        if(!TextUtils.isEmpty(titleTextStr))
            title.setText(titleTextStr);

        if(!needUpdateTip)
            return;
        needUpdateTip = false;

        // Both tips are re-evaluated under the one flag, and an applied tip's text is cleared.
        // Example: after the first show, setTipText("a", 10) alone shows the first tip with a left
        // margin of 10 and hides the second, whose text was cleared or never set.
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

        if(BlankCheckUtil.isStringEmpty(tipTextStr2)) {
            ViewUtils.hide(tipText2);
        }
        else{
            ViewUtils.show(tipText2);
            tipText2.setText(tipTextStr2);
            ViewUtils.setLeftMargin(tipText2, tipOffsetX2);
            tipTextStr2 = "";
            tipOffsetX2 = 0;
        }
    }

    @OnClick(R.id.dialog_picker_layout2_cancel_button)
    public void clickCancelBut() {
        dismiss();
    }

    @OnClick(R.id.dialog_picker_layout2_determine_button)
    public void clickDetermineBut() {
        // Without both pickers and a listener, the button only dismisses.
        if(mStringPicker != null && mStringPicker2 != null && mOnSelectPicker2 != null){
            int position = mStringPicker.getCurrentPosition();
            int position2 = mStringPicker2.getCurrentPosition();
            // If either index is outside its list, the callback is skipped, yet the dialog still
            // dismisses.
            if(BlankCheckUtil.isIndexInRange(strList, position) &&
                    BlankCheckUtil.isIndexInRange(strList2, position2)) {
                mOnSelectPicker2.select(strList.get(position), position,
                        strList2.get(position2), position2);
            }
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picker2);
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

        // Forcing all flags applies what the constructor or setters stored before creation; any
        // tip left empty is hidden.
        needUpdate = true;
        needUpdatePosi = true;
        needUpdateTip = true;
        updatePicker();
        updateTip();
    }

    public PickerDialog2 setList(List<String> strList){
        // Null or empty lists are ignored, as are lists equal to the current one, so equal
        // contents do not reload the pickers.
        if(!BlankCheckUtil.isListEmpty(strList) &&
                this.strList != strList && !this.strList.equals(strList)) {
            this.strList = strList;
            needUpdate = true;
        }
        return this;
    }

    public PickerDialog2 setList2(List<String> strList2){
        // Same rule for the second list; any accepted change also reloads the first picker through
        // the shared flag.
        if(!BlankCheckUtil.isListEmpty(strList2) &&
                this.strList2 != strList2 && !this.strList2.equals(strList2)) {
            this.strList2 = strList2;
            needUpdate = true;
        }
        return this;
    }

    public void setOnSelectPicker2(OnSelectPicker2 onSelectPicker){
        this.mOnSelectPicker2 = onSelectPicker;
    }

    public PickerDialog2 setPosition(int defPosition){
        // Negative indexes are ignored, as is one equal to the pending index. Since applied
        // positions reset to -1, repeating an index after a show still takes effect.
        if(defPosition > -1 && defPosition != this.defPosition){
            this.defPosition = defPosition;
            needUpdatePosi = true;
        }
        return this;
    }

    public PickerDialog2 setPosition2(int defPosition2){
        if(defPosition2 > -1 && defPosition2 != this.defPosition2){
            this.defPosition2 = defPosition2;
            needUpdatePosi = true;
        }
        return this;
    }

    public PickerDialog2 setSelect(String string){
        // Matches the first equal item in the current strList, so call it after setList when the
        // list changes. No match changes nothing.
        if(!BlankCheckUtil.isStringEmpty(string) && !BlankCheckUtil.isListEmpty(strList))
            for(int i = 0; i < strList.size(); i++){
                String item = strList.get(i);
                if(!BlankCheckUtil.isStringEmpty(item) && item.equals(string))
                    return setPosition(i);
            }
        return this;
    }

    public PickerDialog2 setSelect2(String string){
        // Same as setSelect, but searched in strList2 and applied through setPosition2.
        if(!BlankCheckUtil.isStringEmpty(string) && !BlankCheckUtil.isListEmpty(strList2))
            for(int i = 0; i < strList2.size(); i++){
                String item = strList2.get(i);
                if(!BlankCheckUtil.isStringEmpty(item) && item.equals(string))
                    return setPosition2(i);
            }
        return this;
    }

    /**
     * Raises the shared tip flag, so the next update also re-evaluates the second tip.
     */
    public PickerDialog2 setTipText(String text, int span){
        this.tipTextStr = text;
        this.tipOffsetX = span;
        needUpdateTip = true;
        return this;
    }

    /**
     * Empty or null text hides the second tip on the next update.
     */
    public PickerDialog2 setTipText2(String text, int span){
        this.tipTextStr2 = text;
        this.tipOffsetX2 = span;
        needUpdateTip = true;
        return this;
    }

    /**
     * Stored only and applied on the next updateTip; an empty title keeps the current text.
     */
    public PickerDialog2 setTitle(String string){
        this.titleTextStr = string;
        return this;
    }

    @Override
    public void show() {
        super.show();
        updatePicker();
        updateTip();
    }

    /**
     * Replaces only the first list, with no equality test; a null or empty list is ignored.
     */
    public PickerDialog2 updateList(List<String> strList){
        if(BlankCheckUtil.isListEmpty(strList))
            return this;
        this.strList = strList;
        needUpdate = true;
        return this;
    }

}
