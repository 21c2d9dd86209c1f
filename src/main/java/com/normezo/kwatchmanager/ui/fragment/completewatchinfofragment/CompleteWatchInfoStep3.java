/*
 * Collects a child's gender, birthday, height, weight and grade through bottom and picker dialogs,
 * and reports each choice to a BabyInfoListener, tagged 4 to 8. onViewCreated builds the grade
 * list and, if a listener is already set, reports a default for every field and fills the labels.
 * Container clicks reach onViewClicked, which opens the matching dialog. Each dialog is built on
 * first use and then reused. Its callback reports the value and updates the label.
 * setBabyInfoListener must run before onViewCreated for the defaults to be sent, and before any
 * selection, because the callbacks call the listener without a null check.
 */
package com.normezo.kwatchmanager.ui.fragment.completewatchinfofragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseFragment;
import com.normezo.kwatchmanager.bean.GradeBean;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.ui.dialog.CustomBottomDialog2;
import com.normezo.kwatchmanager.ui.dialog.DatePickerDialog;
import com.normezo.kwatchmanager.ui.dialog.PickerDialog;
import com.normezo.kwatchmanager.ui.dialog.PickerDialog2;
import com.normezo.kwatchmanager.ui.dialog.PickerDialog3;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.StringUtil;
import com.normezo.kwatchmanager.view.picker.date.OnSelectDataPicker;
import com.normezo.kwatchmanager.view.picker.date.OnSelectPicker;
import com.normezo.kwatchmanager.view.picker.date.OnSelectPicker2;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.BlankCheckUtil;

public class CompleteWatchInfoStep3 extends BaseFragment {
    /**
     * Height column holds the inclusive range 50..200, which is 151 entries; DEF_HEIGHT is the
     * picker's starting row.
     */
    private static final int MIN_HEIGHT = 50;
    private static final int MAX_HEIGHT = 200;
    private static final int DEF_HEIGHT = 120;

    /**
     * Whole-kilogram column holds 10..120 inclusive, which is 111 entries; DEF_WEIGHT seeds the
     * picker's initial selection.
     */
    private static final int MIN_WEIGHT = 10;
    private static final int MAX_WEIGHT = 120;
    private static final int DEF_WEIGHT = 30;

    /**
     * An index into gradeList; with the list built in onViewCreated, index 5 is grade_3 with type
     * 2.
     */
    private static final int DEF_GRADE_POSI = 5;

    /**
     * Built on the first gender click and kept for later clicks.
     */
    public CustomBottomDialog2 bottomDialog2;
    @BindView(R.id.birthday_text)
    public TextView mBirthdayText;
    @BindView(R.id.gender_text)
    public TextView mGenderText;
    @BindView(R.id.grade_text)
    public TextView mGradeText;
    @BindView(R.id.height_text)
    public TextView mHeightText;
    @BindView(R.id.weight_text)
    public TextView mWeightText;
    /**
     * Each dialog stays null until its first click, so its option lists and callbacks are built
     * only once per fragment instance.
     */
    private DatePickerDialog birthdayDialog = null;
    private PickerDialog heightDialog = null;
    private PickerDialog2 weightDialog = null;
    private PickerDialog3 gradeDialog = null;
    /**
     * Its order matters because DEF_GRADE_POSI and the grade picker's positions index straight
     * into it.
     */
    public ArrayList<GradeBean> gradeList;
    private BabyInfoListener listener;

    /**
     * Item one reports value 1 and item two reports value 2, both with tag 4; the third, cancel,
     * has no click handler.
     */
    private void clickGender() {
        if (bottomDialog2 == null) {
            CustomBottomDialog2.Builder builder = new CustomBottomDialog2.Builder(getContext())
                    .setFirstItem(R.string.male, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item index marks which row shows the chosen icon.
                            bottomDialog2.setItemImage(0);
                            listener.babyInfoCallBack(1, 4);
                            mGenderText.setText(getString(R.string.male));

                        }
                    })
                    .setSecondItem(R.string.female, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialog2.setItemImage(1);
                            listener.babyInfoCallBack(2, 4);
                            mGenderText.setText(getString(R.string.female));
                        }
                    }).setThirdItem(R.string.hollywood_cancel, null);
            bottomDialog2 = builder.setItemImage(R.drawable.icon_dialog_choose).build();
        }
        // An already visible dialog is dismissed first, so show always starts from a fresh
        // display.
        if (bottomDialog2.isShowing()) {
            bottomDialog2.dismiss();
        }
        bottomDialog2.show();
    }

    /**
     * Maps a grade type string to its list index, e.g. "0" gives index 3. An empty list, blank
     * input or no matching type falls back to index 5.
     */
    private int getSelectGradePosi(String info) {
        if (BlankCheckUtil.isEmpty(gradeList) || BlankCheckUtil.isBlank(info)) {
            return DEF_GRADE_POSI;
        }

        int select = StringUtil.toInt(info, DEF_GRADE_POSI);
        // The first entry with a matching type wins.
        for (int i = 0; i < gradeList.size(); i++) {
            if (gradeList.get(i).getType() == select) {
                return i;
            }
        }
        return DEF_GRADE_POSI;
    }

    /**
     * Dispatches by view id; only the five containers bound in the binding class reach here.
     */
    @OnClick({R.id.gender_container, R.id.birthday_container, R.id.height_container, R.id.weight_container, R.id.grade_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gender_container:
                clickGender();
                break;
            case R.id.birthday_container:
                //选择日期 --》 DatePickerDialog
                clickBirthday();

                break;
            case R.id.height_container:
                clickHeight();

                break;
            case R.id.weight_container:
                clickBodyWeight();
                break;
            case R.id.grade_container:
                clickGrade();
                break;
            default:
                break;
        }
    }

    /**
     * The callback formats the picked date with AppUtil.getWatchBirthdayStr, reports it with tag
     * 5, then shows the same string.
     */
    public void clickBirthday() {
        if (birthdayDialog == null) {
            birthdayDialog = new DatePickerDialog(getContext());
            birthdayDialog.setOnSelectDataPicker(new OnSelectDataPicker() {
                @Override
                public void select(int year, int month, int day) {
                    String birthdayStr = AppUtil.getWatchBirthdayStr(year, month, day);
                    listener.babyInfoCallBack(birthdayStr, 5);
                    mBirthdayText.setText(birthdayStr);
                }
            });
        }
        if (birthdayDialog.isShowing()) {
            birthdayDialog.dismiss();
        }
        birthdayDialog.show();
        birthdayDialog.setTitle(getContext().getString(R.string.birthday_title));
    }
    /**
     * Builds a two-column picker on first use: whole kilograms "10".."120" and tenths
     * "0.0".."0.9".
     */
    public void clickBodyWeight() {
        Context ctx = getContext();
        if (weightDialog == null) {
            ArrayList<String> weightList = new ArrayList<>();
            ArrayList<String> tempLow = new ArrayList<>();

            for (int i = MIN_WEIGHT; i <= MAX_WEIGHT; i++) {
                weightList.add(String.valueOf(i));

            }
            // 小数位：0.0 ~ 0.9
            for (int i = 0; i <= 9; i++) {
                tempLow.add("0." + i);
            }

            weightDialog = new PickerDialog2(ctx, weightList, tempLow, new OnSelectPicker2() {
                @Override
                public void select(String weight, int weightPosi, String low, int lowPosi) {
                    int temp;
                    // A non-numeric whole part returns without reporting anything; otherwise the
                    // value is clamped to 10..120 and the tenths position to 0..9.
                    try {
                        temp = Integer.valueOf(weight);
                        if (temp < MIN_WEIGHT) {
                            temp = MIN_WEIGHT;
                        } else if (temp > MAX_WEIGHT) {
                            temp = MAX_WEIGHT;
                        }
                        if (lowPosi < 0) {
                            lowPosi = 0;
                        } else if (lowPosi > 9) {
                            lowPosi = 9;
                        }

                    } catch (Exception e) {
                        return;
                    }
                    // The tenths come from the column position, not the string: weight "45" with
                    // lowPosi 3 gives 45 + 0.3f, reported as "45.3" with tag 7.
                    String weightResult = String.valueOf(temp + lowPosi * 1.0f / 10);
                    listener.babyInfoCallBack(weightResult, 7);
                    mWeightText.setText(StringUtil.getDoubleSave1Str(weightResult) + getContext().getString(R.string.kg_zn));
                }
            });
            weightDialog.setTitle(getString(R.string.weight_title));

            // DEF_WEIGHT 30 becomes 30.0f, so setSelect gets "30" and setSelect2 gets "0"; a 0
            // result skips preselection.
            float weight = StringUtil.toFloat(String.valueOf(DEF_WEIGHT), 0.0f);
            if (weight != 0f) {
                int tempIn = (int) weight;
                weightDialog.setSelect(String.valueOf(tempIn));
                weightDialog.setSelect2(String.valueOf(((int) (weight * 10) % 10)));
            }
            // The first tip is empty and the second is the kilogram unit; both offsets are given
            // in dp and converted to pixels.
            weightDialog.setTipText("", BlankCheckUtil.dpToPx(ctx, 61));
            weightDialog.setTipText2(ctx.getString(R.string.kg_zn), BlankCheckUtil.dpToPx(ctx, 60));

        }
        if (weightDialog.isShowing()) {
            weightDialog.dismiss();
        }
        weightDialog.show();
    }

    /**
     * Needs gradeList, which onViewCreated builds; the callback reports the chosen entry's type as
     * a string with tag 8 and shows the entry's text.
     */
    public void clickGrade() {
        if (gradeDialog == null) {
            gradeDialog = new PickerDialog3(getContext(), gradeList, new OnSelectPicker() {
                @Override
                public void select(String str, int position) {
                    listener.babyInfoCallBack(String.valueOf((gradeList.get(position)).getType()), 8);
                    mGradeText.setText(str);
                }

            });
            gradeDialog.setTitle(getContext().getString(R.string.grade_title));
            // Passes the type of the default entry, which is 2 with the list above.
            gradeDialog.setPosition(gradeList.get(DEF_GRADE_POSI).getType());
        }
        if (gradeDialog.isShowing()) {
            gradeDialog.dismiss();
        }
        gradeDialog.show();
    }

    /**
     * The height list holds the strings "50".."200". The callback parses and clamps the value,
     * then reports it as an int with tag 6. Text that does not parse reports nothing.
     */
    public void clickHeight() {
        if (heightDialog == null) {
            ArrayList<String> heightList = new ArrayList<>();

            for (int i = MIN_HEIGHT; i <= MAX_HEIGHT; i++) {
                heightList.add(String.valueOf(i));

            }
            heightDialog = new PickerDialog(getContext(), heightList, new OnSelectPicker() {
                @Override
                public void select(String str, int position) {
                    int temp;
                    try {
                        temp = Integer.valueOf(str);
                        if (temp < MIN_HEIGHT) {
                            temp = MIN_HEIGHT;
                        } else if (temp > MAX_HEIGHT) {
                            temp = MAX_HEIGHT;
                        }
                    } catch (Exception e) {
                        return;
                    }
                    listener.babyInfoCallBack(temp, 6);
                    mHeightText.setText(temp + getContext().getString(R.string.cm_zn));
                }


            });

            heightDialog.setTitle(getContext().getString(R.string.height_title));
            heightDialog.setTipText(getString(R.string.cm_zn), BlankCheckUtil.dpToPx(getContext(), 70));
            // 默认身高在列表中的下标
            heightDialog.setPosition(DEF_HEIGHT - MIN_HEIGHT);
        }
        if (heightDialog.isShowing()) {
            heightDialog.dismiss();
        }
        heightDialog.show();
    }

    /**
     * This fragment shows no tab image or text, so both ids are 0.
     */
    @Override
    public int getTabImageId() {
        return 0;
    }

    @Override
    public int getTabTextId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container attaches the returned view and the inflater does
        // not.
        View view = inflater.inflate(R.layout.fragment_complete_watch_info_step3, container, false);

        // Fills the @BindView fields and hooks up the @OnClick containers through
        // CompleteWatchInfoStep3_ViewBinding.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Fourteen entries: three with types -3..-1, then types 0..10, each labelled by its string
        // resource.
        gradeList = new ArrayList<>();
        gradeList.add(new GradeBean(getContext().getString(R.string.grade_14), -3));
        gradeList.add(new GradeBean(getContext().getString(R.string.grade_13), -2));
        gradeList.add(new GradeBean(getContext().getString(R.string.grade_12), -1));
        gradeList.add(new GradeBean(getContext().getString(R.string.grade_1), 0));
        gradeList.add(new GradeBean(getContext().getString(R.string.grade_2), 1));
        gradeList.add(new GradeBean(getContext().getString(R.string.grade_3), 2));
        gradeList.add(new GradeBean(getContext().getString(R.string.grade_4), 3));
        gradeList.add(new GradeBean(getContext().getString(R.string.grade_5), 4));
        gradeList.add(new GradeBean(getContext().getString(R.string.grade_6), 5));
        gradeList.add(new GradeBean(getContext().getString(R.string.grade_7), 6));
        gradeList.add(new GradeBean(getContext().getString(R.string.grade_8), 7));
        gradeList.add(new GradeBean(getContext().getString(R.string.grade_9), 8));
        gradeList.add(new GradeBean(getContext().getString(R.string.grade_10), 9));
        gradeList.add(new GradeBean(getContext().getString(R.string.grade_11), 10));

        // Without a listener, no defaults are reported and the labels stay as the layout set them.
        if (listener != null) {
            listener.babyInfoCallBack(1, 4);
            mGenderText.setText(getString(R.string.male));

            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from zero, hence the +1. Reading in June (MONTH 5) gives month
            // 6, day 1, eight years before the current year.
            String padBirthDay = AppUtil.getWatchBirthdayStr(calendar.get(Calendar.YEAR) - 8, calendar.get(Calendar.MONTH) + 1, 1);
            listener.babyInfoCallBack(padBirthDay, 5);
            mBirthdayText.setText(padBirthDay);

            // Height default is reported as the int 135.
            listener.babyInfoCallBack(135, 6);
            mHeightText.setText("135" + getContext().getString(R.string.cm_zn));

            // The float 32 becomes "32.0" before it is reported with tag 7.
            String defWeight = String.valueOf(((float) (32)));
            listener.babyInfoCallBack(defWeight, 7);
            mWeightText.setText(StringUtil.getDoubleSave1Str(defWeight) + getContext().getString(R.string.kg_zn));

            // Index 5 gives type 2, reported as "2" with tag 8.
            GradeBean gradeBean = gradeList.get(DEF_GRADE_POSI);
            listener.babyInfoCallBack(String.valueOf(gradeBean.getType()), 8);
            mGradeText.setText(gradeBean.getName());
        }
    }

    public void setTerminal(Terminal terminal) {
    }

    /**
     * Set this before the view is created, or the defaults in onViewCreated are skipped.
     */
    public void setBabyInfoListener(BabyInfoListener listener) {
        this.listener = listener;
    }

    public interface BabyInfoListener {
        /**
         * 性别、身高：int    生日、体重、年级：String
         *
         * @param value   上面提到的值
         * @param infoTag 4 性别，5 生日，6 身高，7 体重，8 年级
         */
        void babyInfoCallBack(int value, int infoTag);

        void babyInfoCallBack(String value, int infoTag);
    }
}
