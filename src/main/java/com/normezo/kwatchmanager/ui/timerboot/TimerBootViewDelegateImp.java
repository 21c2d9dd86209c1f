/*
 * Builds the timer screen's view logic. Saved on and off times and switch states come from
 * TerminalDefault and are shown in 24-hour or AM/PM form. Toggling a switch, or picking a time
 * that differs from the other timer, saves it locally and pushes an UpdateUserSetTerminalParams
 * into updateTimerSetSub. The activity subscribes to that subject and sends each one to the
 * server. setTerminal must be called before afterViews, since afterViews reads the terminal id at
 * once.
 */
package com.normezo.kwatchmanager.ui.timerboot;

import android.text.TextUtils;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.entities.TerminalDefault;
import com.normezo.kwatchmanager.network.request.UpdateUserSetTerminalParams;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.ui.dialog.PickerTimeDialog;
import com.normezo.kwatchmanager.utils.AnalyticsUtil;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.utils.ToastUtils;
import com.normezo.kwatchmanager.utils.UserDefault;
import com.normezo.kwatchmanager.view.AppSwitchButton;
import com.normezo.kwatchmanager.view.MyTextView;
import com.normezo.kwatchmanager.view.Title;
import com.normezo.kwatchmanager.view.picker.date.OnSelectTimePicker;

import unnamed.BootTimeLogMessage;
import com.alibaba.fastjson.JSONObject;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import unnamed.ShutDownTimeLogMessage;
import unnamed.TextHelpers;

public class TimerBootViewDelegateImp extends SimpleViewDelegate implements TimerBootViewDelegate {

    public BaseActivity context;

    public Title title;

    public MyTextView hollywood_timer_boot_time;
    public MyTextView hollywood_timer_shutdown_time;
    public AppSwitchButton hollywood_timer_boot_switch;
    public AppSwitchButton hollywood_timer_shutdown_switch;
    private Terminal terminal;
    private PickerTimeDialog bootTimeDialog;
    private PickerTimeDialog shutDownTimeDialog;
    private UserDefault mUserDefault = null;
    private AppDefault mAppDefault = null;
    /**
     * Per-terminal store for the two switch states and the two "HH:mm" times, built in afterViews.
     */
    private TerminalDefault terminalDefault;

    /**
     * The last saved times as hour:min strings, always in 24-hour form. They stay empty until
     * afterViews loads them. The picker dialogs use them for their first selection.
     */
    private String saveBootUpTime = "";
    private String saveShutDownTime = "";

    /**
     * Builds the value string for one timer, reusing mJSONObject. Clearing first ensures that
     * on-keys from one call and off-keys from another never end up together. Example: (true, true,
     * "07:30") gives an object with timeronopen "1" and timerontime "07:30". (false, false,
     * "21:00") gives timeroffopen "0" and timerofftime "21:00".
     */
    private String getKeyValueJSON(final boolean timerOn, final boolean timerStatus, final String timerTime) {
        if (mJSONObject == null) {
            mJSONObject = new JSONObject();
        }
        mJSONObject.getInnerMap().clear();
        if (timerOn) {
            mJSONObject.getInnerMap().put("timeronopen", timerStatus ? "1" : "0");
            mJSONObject.getInnerMap().put("timerontime", timerTime);
        } else {
            mJSONObject.getInnerMap().put("timeroffopen", timerStatus ? "1" : "0");
            mJSONObject.getInnerMap().put("timerofftime", timerTime);
        }
        return mJSONObject.toJSONString();
    }

    public void afterViews() {

        AnalyticsUtil.record("MORE_TIMINGSWITCH_V");

        mAppDefault = new AppDefault();
        mUserDefault = new UserDefault(mAppDefault.getUserid());

        // terminal is read here, so setTerminal must have run first.
        this.terminalDefault = new TerminalDefault(terminal.terminalid);

        // Saved switch states are restored before the listeners below are attached, so the restore
        // does not go through them.
        hollywood_timer_boot_switch.setChecked(terminalDefault.getBootUpStatus());
        hollywood_timer_shutdown_switch.setChecked(terminalDefault.getShutDownStatus());

        title.setLeftButton(R.drawable.btn_navigation_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
            }
        });
        title.setTitle(R.string.hollywood_timer_title);

        hollywood_timer_boot_switch.setOnCheckedChangeListener(new AppSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(AppSwitchButton buttonView, boolean isChecked) {

                AnalyticsUtil.record("MORE_PON_C");
                terminalDefault.setBootUpStatus(isChecked);
                // A toggle sends the current saved boot time along with the new state. With no
                // time saved yet, that time is an empty string.
                updateTimerSetSub.onNext(new UpdateUserSetTerminalParams(mUserDefault.getUserid(), mAppDefault.getUserkey(), terminal.terminalid,
                        "timeron", getKeyValueJSON(true, isChecked, saveBootUpTime)));

            }
        });

        hollywood_timer_shutdown_switch.setOnCheckedChangeListener(new AppSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(AppSwitchButton buttonView, boolean isChecked) {

                AnalyticsUtil.record("MORE_POFF_C");
                terminalDefault.setShutDownStatus(isChecked);
                updateTimerSetSub.onNext(new UpdateUserSetTerminalParams(mUserDefault.getUserid(), mAppDefault.getUserkey(), terminal.terminalid,
                        "timeroff", getKeyValueJSON(false, isChecked, saveShutDownTime)));

            }
        });

        // The listeners read these fields when a toggle happens, not when they are attached, so
        // loading the times after attaching them is enough.
        saveBootUpTime = terminalDefault.getBootUpTime();
        saveShutDownTime = terminalDefault.getShutDownTime();

        // In 24-hour mode the stored strings are shown as they are. Otherwise each is rebuilt as
        // AM/PM text.
        if (TimeUtil.is24HourFormat(context)) {
            hollywood_timer_boot_time.setText(terminalDefault.getBootUpTime());
            hollywood_timer_shutdown_time.setText(terminalDefault.getShutDownTime());
        } else {
            String bootTime = terminalDefault.getBootUpTime();
            String tempTime = "";
            if (!TextUtils.isEmpty(bootTime)) {
                String[] timeSplit = bootTime.split(":");
                // A time without a colon leaves the view's text unchanged.
                if (timeSplit.length > 1) {
                    String start_hour = timeSplit[0];
                    String start_minute = timeSplit[1];
                    Integer timeHour = Integer.valueOf(start_hour);
                    // Hours from 12 up are PM, and hours above 12 drop by 12 before
                    // AppUtil.getTimeItem. Examples: "19:05" becomes PM with getTimeItem(7) and
                    // ":05". "12:30" stays at hour 12 PM. "09:15" shows AM with the original "09"
                    // and ":15".
                    if (timeHour >= 12) {
                        tempTime = TextHelpers.appendTwo(new StringBuilder().append(context.getString(R.string.hollywood_pick_time_pm))
                                .append(" ").append(AppUtil.getTimeItem(timeHour > 12 ? timeHour - 12 : timeHour)), ":", start_minute);
                    } else {
                        tempTime = TextHelpers.appendTwo(new StringBuilder().append(context.getString(R.string.hollywood_pick_time_am))
                                .append(" ").append(start_hour), ":", start_minute);
                    }
                    hollywood_timer_boot_time.setText(tempTime);
                }
            }

            // Same conversion for the shutdown time. tempTime is reused, and it is set again
            // before each use.
            String shutDownTime = terminalDefault.getShutDownTime();
            if (!TextUtils.isEmpty(shutDownTime)) {
                String[] timeSplit = shutDownTime.split(":");
                if (timeSplit.length > 1) {
                    String start_hour = timeSplit[0];
                    String start_minute = timeSplit[1];
                    Integer timeHour = Integer.valueOf(start_hour);
                    if (timeHour >= 12) {
                        tempTime = TextHelpers.appendTwo(new StringBuilder().append(context.getString(R.string.hollywood_pick_time_pm))
                                .append(" ").append(AppUtil.getTimeItem(timeHour > 12 ? timeHour - 12 : timeHour)), ":", start_minute);
                    } else {
                        tempTime = TextHelpers.appendTwo(new StringBuilder().append(context.getString(R.string.hollywood_pick_time_am))
                                .append(" ").append(start_hour), ":", start_minute);
                    }
                    hollywood_timer_shutdown_time.setText(tempTime);
                }
            }
        }
    }

    /**
     * The picker opens only while its switch is on. A tap with the switch off does nothing.
     */
    public void clickBootLayout() {
        if (hollywood_timer_boot_switch.isChecked()) {
            showPickTimeDialog();
        }
    }

    public void clickShutdownLayout() {
        if (hollywood_timer_shutdown_switch.isChecked()) {
            showShutDownTimeDialog();
        }
    }

    private void showPickTimeDialog() {
        // The dialog is built once. Its title, tips and first selection are set only on creation:
        // the saved boot time, or 07:00 if none is saved. A reopened dialog keeps its own state.
        if (bootTimeDialog == null) {
            (bootTimeDialog = new PickerTimeDialog(context, new OnSelectTimePicker() {
                @Override
                public void select(final String hour, final String min) {
                    HMLog.info(new BootTimeLogMessage(hour, min));

                    // Both times become comparable numbers through TimeUtil.hourToNumber. A boot
                    // time equal to the saved shutdown time is refused with a toast, and nothing
                    // is stored or sent.
                    int currentBootTime = TimeUtil.hourToNumber(hour + ":" + min);
                    int shutdownTime = TimeUtil.hourToNumber(terminalDefault.getShutDownTime());
                    if (currentBootTime == shutdownTime) {
                        ToastUtils.toast(context, R.string.hollywood_pick_time_same_tip);
                    } else {
                        // time is only for display. The same AM/PM rule as in afterViews applies;
                        // for example, hour "15" and min "40" show as PM with getTimeItem(3) and
                        // ":40".
                        String time = null;
                        if (TimeUtil.is24HourFormat(context)) {
                            time = TextHelpers.concat3(hour, ":", min);
                        } else {
                            Integer timeHour = Integer.valueOf(hour);
                            if (timeHour >= 12) {
                                time = TextHelpers.appendTwo(new StringBuilder().append(context.getString(R.string.hollywood_pick_time_pm))
                                        .append(" ").append(AppUtil.getTimeItem(timeHour > 12 ? timeHour - 12 : timeHour)), ":", min);
                            } else {
                                time = TextHelpers.appendTwo(new StringBuilder().append(context.getString(R.string.hollywood_pick_time_am))
                                        .append(" ").append(hour), ":", min);
                            }
                        }

                        hollywood_timer_boot_time.setText(time);
                        // The stored and sent value is always the 24-hour hour:min, whatever the
                        // display format.
                        saveBootUpTime = hour + ":" + min;

                        terminalDefault.setBootUpTime(saveBootUpTime);
                        // The request carries the switch's current state, which is on here, since
                        // the picker only opens when it is checked.
                        updateTimerSetSub.onNext(new UpdateUserSetTerminalParams(mUserDefault.getUserid(), mAppDefault.getUserkey(), terminal.terminalid,
                                "timeron", getKeyValueJSON(true, hollywood_timer_boot_switch.isChecked(), saveBootUpTime)));
                    }
                }
            })).setTitle(context.getString(R.string.hollywood_timer_boot_time));
            bootTimeDialog.setTipText(context.getString(R.string.hollywood_pick_time_hour_tip), context.getString(R.string.hollywood_pick_time_minute_tip));
            if (saveBootUpTime.contains(":")) {
                String[] timeSplit = saveBootUpTime.split(":");
                bootTimeDialog.setSelect(timeSplit[0], timeSplit[1]);
            } else {
                bootTimeDialog.setSelect("07", "00");
            }
        }
        // Dismissing first means show always starts a fresh display of the dialog, even when it is
        // already showing.
        if (bootTimeDialog.isShowing()) {
            bootTimeDialog.dismiss();
        }
        bootTimeDialog.show();
    }

    private void showShutDownTimeDialog() {
        // Mirror of the boot dialog, with a default first selection of 21:00 and the "timeroff"
        // keys.
        if (shutDownTimeDialog == null) {
            (shutDownTimeDialog = new PickerTimeDialog(context, new OnSelectTimePicker() {
                @Override
                public void select(String hour, String min) {
                    HMLog.info(new ShutDownTimeLogMessage(hour, min));
                    String runTime = hour + ":" + min;
                    // Checked against the saved boot time, so on and off can never be stored as
                    // the same minute through this dialog.
                    int bootTime = TimeUtil.hourToNumber(terminalDefault.getBootUpTime());
                    int currentBootTime = TimeUtil.hourToNumber(runTime);
                    if (bootTime == currentBootTime) {
                        ToastUtils.toast(context, R.string.hollywood_pick_time_same_tip);
                    } else {
                        String time = null;
                        if (TimeUtil.is24HourFormat(context)) {
                            time = TextHelpers.concat3(hour, ":", min);
                        } else {
                            Integer timeHour = Integer.valueOf(hour);
                            if (timeHour >= 12) {
                                time = TextHelpers.appendTwo(new StringBuilder().append(context.getString(R.string.hollywood_pick_time_pm))
                                        .append(" ").append(AppUtil.getTimeItem(timeHour > 12 ? timeHour - 12 : timeHour)), ":", min);
                            } else {
                                time = TextHelpers.appendTwo(new StringBuilder().append(context.getString(R.string.hollywood_pick_time_am))
                                        .append(" ").append(hour), ":", min);
                            }
                        }
                        hollywood_timer_shutdown_time.setText(time);
                        saveShutDownTime = runTime;
                        terminalDefault.setShutDownTime(saveShutDownTime);
                        updateTimerSetSub.onNext(new UpdateUserSetTerminalParams(mUserDefault.getUserid(), mAppDefault.getUserkey(), terminal.terminalid,
                                "timeroff", getKeyValueJSON(false, hollywood_timer_shutdown_switch.isChecked(), saveShutDownTime)));
                    }
                }
            })).setTitle(context.getString(R.string.hollywood_timer_shutdown_time));
            shutDownTimeDialog.setTipText(context.getString(R.string.hollywood_pick_time_hour_tip), context.getString(R.string.hollywood_pick_time_minute_tip));
            if (saveShutDownTime.contains(":")) {
                String[] timeSplit = saveShutDownTime.split(":");
                shutDownTimeDialog.setSelect(timeSplit[0], timeSplit[1]);
            } else {
                shutDownTimeDialog.setSelect("21", "00");
            }
        }
        if (shutDownTimeDialog.isShowing()) {
            shutDownTimeDialog.dismiss();
        }
        shutDownTimeDialog.show();
    }

    @Override
    public void setTerminal(final Terminal terminal) {
        this.terminal = terminal;
    }

    /**
     * Shared by every getKeyValueJSON call. That method clears it each time, so only the latest
     * timer's keys remain.
     */
    private  JSONObject mJSONObject = new JSONObject();

    @Override
    public int getLayoutId() {
        return R.layout.layout_tiemr_boot_activity;
    }

    /**
     * A PublishSubject delivers only to current subscribers. Params emitted before the activity
     * subscribes in afterViews, or between a failure and the retry's resubscribe, are not
     * delivered.
     */
    private PublishSubject<UpdateUserSetTerminalParams> updateTimerSetSub = PublishSubject.create();

    @Override
    public Observable<UpdateUserSetTerminalParams> updateTimerSetSub() {
        return updateTimerSetSub;
    }
}
