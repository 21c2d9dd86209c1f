/*
 * Bottom-anchored time picker with hour and minute wheels, plus an AM/PM wheel when
 * TimeUtil.is24HourFormat is false; it hands the chosen hour and minute strings to an
 * OnSelectTimePicker. The two-argument constructor builds the item lists. onCreate binds the
 * views, then init fills the wheels and selects either the strings from setSelect or the current
 * clock time, and then updatePicker applies pending positions from setHourPosition and
 * setMinutePosition. show reapplies pending positions and tips each time. Preset hours are matched
 * as 24-hour items in hourtempList, while the visible hour wheel may hold 12-hour items, so
 * confirm adds 12 for PM.
 */
package com.normezo.kwatchmanager.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.view.picker.StringPicker;
import com.normezo.kwatchmanager.view.picker.date.OnSelectTimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.BlankCheckUtil;
import unnamed.ViewUtils;

public class PickerTimeDialog extends ThemeDialog {

  /**
   * -1 means that no hour or minute position is pending.
   */
  private int defHourPosition = -1;
  private int defMinutePosition = -1;
  /**
   * Index into amList: 0 selects its first item and 1 its second, which is the PM value in the
   * 12-hour checks.
   */
  private int defAmPosition = 0;
  private String tipTextHourStr = "";
  private String tipTextMinuteStr = "";
  private String titleTextStr = "";
  /**
   * Measured in dp and converted with dpToPx in updateTip.
   */
  private int tipOffsetX = 0;

  @BindView(R.id.dialog_picker_layout_date_picker)
  public StringPicker hour_picker;
  @BindView(R.id.dialog_picker_layout_date_picker_minute)
  public StringPicker minute_picker;
  @BindView(R.id.dialog_picker_layout_tip_text)
  public TextView hour_tip_text;
  @BindView(R.id.dialog_picker_layout_tip_text_minute)
  public TextView minute_tip_text;
  @BindView(R.id.dialog_date_picker_layout_title)
  public TextView title;
  @BindView(R.id.am_pick_container)
  public RelativeLayout amPickContainer;
  @BindView(R.id.dialog_picker_layout_date_picker_am)
  public StringPicker am_picker;
  @BindView(R.id.dialog_picker_layout_am_tip_text)
  public TextView am_tip_text;


  private OnSelectTimePicker mOnSelectPicker = null;
  private List<String> hourList = new ArrayList<>();
  /**
   * Items for 0 to 24, 25 in all, used to match preset hours and to map PM selections back to
   * 24-hour items.
   */
  private List<String> hourtempList = new ArrayList<>();
  private List<String> minuteList = new ArrayList<>();
  private List<String> amList = new ArrayList<>();
  private String selectHourStr = "";
  private String selectMinuteStr = "";

  /**
   * The last confirmed values; each keeps its previous value when the wheel index is out of range.
   */
  public String hour = "";
  public String minute = "";

  private Context mContext;

  /**
   * Builds no lists and stores no context, so only the two-argument constructor fills the wheels'
   * data.
   */
  public PickerTimeDialog(@NonNull Context context) {
    super(context);
  }

  public PickerTimeDialog(@NonNull Context context, OnSelectTimePicker mOnSelectPicker) {
    super(context);
    this.mContext = context;
    initList();
    this.mOnSelectPicker = mOnSelectPicker;
  }

  @OnClick(R.id.dialog_picker_layout_cancel_button)
  public void clickCancelBut() {
    this.dismiss();
  }

  @OnClick(R.id.dialog_picker_layout_determine_button)
  public void clickDetermineBut() {
    if (hour_picker != null) {
      if (mOnSelectPicker != null) {
        int tempHourPosition = hour_picker.getCurrentPosition();
        int tempMinutePositon = minute_picker.getCurrentPosition();
        if (BlankCheckUtil.isIndexValid(hourList, tempHourPosition)) {
          hour = hourList.get(tempHourPosition);
        }
        if (BlankCheckUtil.isIndexValid(minuteList, tempMinutePositon)) {
          minute = minuteList.get(tempMinutePositon);
        }

        // PM: map the 12-hour position onto the 24-hour list
        if (!TimeUtil.is24HourFormat(mContext) && am_picker.getCurrentPosition() == 1) {
          // The hour wheel tops out at index 12 in 12-hour mode, so the index reaches at most 24,
          // the last item of hourtempList; for example, index 6 with PM gives the item for 18.
          hour = hourtempList.get(tempHourPosition + 12);
        }
        mOnSelectPicker.select(hour, minute);
      }
    }

    this.dismiss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_time_picker);
    ButterKnife.bind(this, getWindow().getDecorView());

    Window window = this.getWindow();
    if(window != null) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      if(layoutParams != null) {
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
      }
    }

    // init sets the default or preset positions, and updatePicker then overrides them with any
    // positions still pending.
    init();
    updatePicker();
    updateTip();
  }

  /**
   * In 24-hour mode the hour wheel gets 24 items (0 to 23) and amList stays empty; otherwise it
   * gets 13 items (0 to 12) plus the two AM/PM labels. Minutes always run from 0 to 59.
   */
  private void initList() {
    if (TimeUtil.is24HourFormat(mContext)) {
      for (int i = 0; i <= 23; i++) {
        hourList.add(AppUtil.getTimeItem(i));
      }
    } else {
      for (int i = 0; i <= 12; i++) {
        hourList.add(AppUtil.getTimeItem(i));
      }
      amList.add(mContext.getString(R.string.hollywood_pick_time_am));
      amList.add(mContext.getString(R.string.hollywood_pick_time_pm));
    }

    for (int i = 0; i <= 24; i++) {
      hourtempList.add(AppUtil.getTimeItem(i));
    }

    for (int i = 0; i <= 59; i++) {
      minuteList.add(AppUtil.getTimeItem(i));
    }
  }

  private void init() {
    Calendar mCalendar = Calendar.getInstance();
    hour_picker.setDataList(hourList);
    minute_picker.setDataList(minuteList);
    // In 24-hour mode this is an empty list, and its container is hidden below.
    am_picker.setDataList(amList);
    if (TimeUtil.is24HourFormat(mContext)) {
      amPickContainer.setVisibility(View.GONE);
    } else {
      amPickContainer.setVisibility(View.VISIBLE);
    }

    if (!BlankCheckUtil.isStringEmpty(selectHourStr)) {
      for (int i = 0; i < hourtempList.size(); i++) {
        String hourStr = hourtempList.get(i);
        if (!BlankCheckUtil.isStringEmpty(hourStr)) {
          if (hourStr.equals(selectHourStr)) {
            // Goes through setHourPosition, so a 24-hour match above 12 folds to the 12-hour index
            // and marks PM.
            setHourPosition(i);
            break;
          }
        }
      }
    } else {
      if (TimeUtil.is24HourFormat(mContext)) {
        hour_picker.setCurrentPosition(mCalendar.get(Calendar.HOUR_OF_DAY));
      } else {
        // For example, hour 15 selects 3 with PM, while 12 and 0 select themselves with AM.
        int hourOfDay = mCalendar.get(Calendar.HOUR_OF_DAY);
        if (hourOfDay > 12) {
          hour_picker.setCurrentPosition(hourOfDay - 12);
          defAmPosition = 1;
        } else {
          hour_picker.setCurrentPosition(hourOfDay);
          defAmPosition = 0;
        }
      }
    }
    if (!BlankCheckUtil.isStringEmpty(selectMinuteStr)) {
      for (int i = 0; i < minuteList.size(); i++) {
        String minuteStr = minuteList.get(i);
        if (!BlankCheckUtil.isStringEmpty(minuteStr)) {
          if (minuteStr.equals(selectMinuteStr)) {
            setMinutePosition(i);
            break;
          }
        }
      }
    } else {
      minute_picker.setCurrentPosition(mCalendar.get(Calendar.MINUTE));
    }
    // defAmPosition comes from the clock branch above or from setHourPosition's folding.
    am_picker.setCurrentPosition(defAmPosition);
  }

  /**
   * The data lists are pushed again on every call. Pending positions are then applied and reset to
   * -1, so a later show keeps the user's wheel position. The AM/PM wheel is set only together with
   * a pending hour.
   */
  private void updatePicker() {
    if (!BlankCheckUtil.isListEmpty(hourList)) {
      hour_picker.setDataList(hourList);

      if (defHourPosition != -1) {
        hour_picker.setCurrentPosition(defHourPosition);
        am_picker.setCurrentPosition(defAmPosition);
        defHourPosition = -1;
      }
    }
    if (!BlankCheckUtil.isListEmpty(minuteList)) {
      minute_picker.setDataList(minuteList);

      if (defMinutePosition != -1) {
        minute_picker.setCurrentPosition(defMinutePosition);
        defMinutePosition = -1;
      }
    }
  }

  private void updateTip() {
    if (!TextUtils.isEmpty(titleTextStr)) {
      title.setText(titleTextStr);
    }

    // Without a flag, both tips are reapplied on every call, and an empty string hides its view.
    if (BlankCheckUtil.isStringEmpty(tipTextHourStr)) {
      ViewUtils.hide(hour_tip_text);
    } else {
      ViewUtils.show(hour_tip_text);
      hour_tip_text.setText(tipTextHourStr);
      // With setTipText the offset is 55 dp; otherwise it stays 0.
      ViewUtils.setLeftMargin(hour_tip_text, BlankCheckUtil.dpToPx(getContext(), tipOffsetX));
    }
    if (BlankCheckUtil.isStringEmpty(tipTextMinuteStr)) {
      ViewUtils.hide(minute_tip_text);
    } else {
      ViewUtils.show(minute_tip_text);
      minute_tip_text.setText(tipTextMinuteStr);
      ViewUtils.setLeftMargin(minute_tip_text, BlankCheckUtil.dpToPx(getContext(), tipOffsetX));
    }
  }

  public PickerTimeDialog setHourPosition(int position) {
    // Takes a 24-hour index. In 12-hour mode, values above 12 fold down and mark PM, so 18 becomes
    // 6 with PM. 12 and below mark AM, as in init.
    if (position > -1 && position != defHourPosition) {
      if (!TimeUtil.is24HourFormat(mContext)) {
        if (position > 12) {
          defAmPosition = 1;
          position -= 12;
        } else {
          defAmPosition = 0;
        }
      }
      defHourPosition = position;
    }
    return this;
  }

  public PickerTimeDialog setMinutePosition(int position) {
    // Negative positions are ignored and an existing pending value stays.
    if (position > -1 && position != defMinutePosition) {
      defMinutePosition = position;
    }
    return this;
  }

  public void setOnSelectPicker(OnSelectTimePicker mOnSelectPicker) {
    this.mOnSelectPicker = mOnSelectPicker;
  }

  public PickerTimeDialog setTitle(String title) {
    titleTextStr = title;

    return this;
  }

  public PickerTimeDialog setTipText(String hour, String minute) {
    tipTextHourStr = hour;
    tipTextMinuteStr = minute;
    // The offset is fixed at 55 dp for both tips; callers choose only the text.
    tipOffsetX = 55;
    return this;
  }

  /**
   * Stores the strings for init and, when the lists are already built, also resolves them to
   * pending positions now. The minute is resolved here only inside the hour branch, so a minute
   * given without an hour is matched later by init.
   */
  public PickerTimeDialog setSelect(String hour, String minute) {
    selectHourStr = hour;
    selectMinuteStr = minute;
    if (!BlankCheckUtil.isStringEmpty(hour)) {
      if (!BlankCheckUtil.isListEmpty(hourList)) {
        for (int i = 0; i < hourtempList.size(); i++) {
          String hourStr = hourtempList.get(i);
          if (!BlankCheckUtil.isStringEmpty(hourStr)) {
            if (hourStr.equals(selectHourStr)) {
              setHourPosition(i);
              break;
            }
          }
        }
        if (!BlankCheckUtil.isStringEmpty(minute)) {
          if (!BlankCheckUtil.isListEmpty(minuteList)) {
            for (int i = 0; i < minuteList.size(); i++) {
              String minuteStr = minuteList.get(i);
              if (!BlankCheckUtil.isStringEmpty(minuteStr)) {
                if (minuteStr.equals(selectMinuteStr)) {
                  setMinutePosition(i);
                  break;
                }
              }
            }
          }
        }
      }
    }
    return this;
  }

  @Override
  public void show() {
    // Calling super.show first means onCreate has run on the first show, so the bound views exist
    // before the updates.
    super.show();
    updatePicker();
    updateTip();
  }
}
