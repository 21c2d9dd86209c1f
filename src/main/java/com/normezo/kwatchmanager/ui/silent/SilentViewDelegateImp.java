package com.normezo.kwatchmanager.ui.silent;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.ui.silentdelete.SilentDeleteActivity_;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.UpdateUserSetTerminalParams;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.ToastUtils;
import com.normezo.kwatchmanager.view.AppSwitchButton;
import com.normezo.kwatchmanager.view.Title;

import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Class-time silence: the watch's silence switch, then one row a period with its own switch, its
 * start and end times (24-hour "HH:mm") and its days (bit 0 Sunday, bit 1 Monday ... bit 6
 * Saturday). Each change is sent as it is made; the add button adds a weekday morning period.
 */
public class SilentViewDelegateImp extends SimpleViewDelegate implements SilentViewDelegate {

    public BaseActivity context;

    public Title title;
    public AppSwitchButton silent_switch;
    public RecyclerView silent_list;
    public TextView silent_add_btn;

    private final PublishSubject<QuerySilenceResult.Data> updateSub = PublishSubject.create();
    private final PublishSubject<QuerySilenceResult.Data> addSub = PublishSubject.create();
    private final PublishSubject<UpdateUserSetTerminalParams> silenceStateSub = PublishSubject.create();
    private SilentAdapter adapter;
    private Terminal terminal;

    @Override
    public int getLayoutId() {
        return R.layout.silent_act;
    }

    @Override
    public void afterViews() {
        title.setTitle(R.string.silent_title);
        title.setLeftButton(R.drawable.btn_navigation_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        // The delete page removes the picked periods and sends REFRESH_LIST, which reloads this list.
        title.setRightText(R.string.hollywood_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SilentDeleteActivity_.intent(context).terminal(terminal).start();
            }
        });
        silent_switch.setChecked(terminal != null && terminal.silent == 1);
        silent_switch.setOnCheckedChangeListener(new AppSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(AppSwitchButton button, boolean isChecked) {
                AppDefault appDefault = new AppDefault();
                terminal.silent = isChecked ? 1 : 0;
                // Sent as the watch's "silence" setting, {"silenceopen": "0"|"1"}, the form the
                // settings list and the call check read it in.
                silenceStateSub.onNext(new UpdateUserSetTerminalParams(appDefault.getUserid(), appDefault.getUserkey(),
                        terminal.terminalid, "silence", "{\"silenceopen\":\"" + terminal.silent + "\"}"));
            }
        });
        adapter = new SilentAdapter(context.getLayoutInflater());
        adapter.setListener(new SilentAdapter.Listener() {
            @Override
            public void onChange(QuerySilenceResult.Data data, boolean isChecked) {
                data.isopen = isChecked ? 1 : 0;
                updateSub.onNext(data);
            }

            @Override
            public void onClick(QuerySilenceResult.Data data, int clickType) {
                if (clickType == SilentAdapter.CLICK_ITEM_TYPE_SET_REPEAT_TIME) {
                    pickWeek(data);
                } else {
                    pickTime(data, clickType == SilentAdapter.CLICK_ITEM_TYPE_SET_START_TIME);
                }
            }
        });
        silent_list.setLayoutManager(new LinearLayoutManager(context));
        silent_list.setAdapter(adapter);
    }

    private void pickTime(final QuerySilenceResult.Data data, final boolean start) {
        String time = start ? data.begintime : data.endtime;
        int hour = 0;
        int minute = 0;
        if (time != null && time.contains(":")) {
            hour = Integer.parseInt(time.split(":")[0].trim());
            minute = Integer.parseInt(time.split(":")[1].trim());
        }
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int min) {
                String value = String.format(Locale.US, "%02d:%02d", hourOfDay, min);
                if (start) {
                    data.begintime = value;
                } else {
                    data.endtime = value;
                }
                updateSub.onNext(data);
            }
        }, hour, minute, true).show();
    }

    private void pickWeek(final QuerySilenceResult.Data data) {
        // Listed Monday first; BITS gives each entry's bit in the week mask.
        final int[] bits = {1, 2, 3, 4, 5, 6, 0};
        int[] names = {R.string.hollywood_week_monday, R.string.hollywood_week_tuesday,
                R.string.hollywood_week_wednesday, R.string.hollywood_week_thursday,
                R.string.hollywood_week_friday, R.string.hollywood_week_saturday, R.string.hollywood_week_sunday};
        String[] labels = new String[7];
        final boolean[] checked = new boolean[7];
        for (int i = 0; i < 7; i++) {
            labels[i] = context.getString(names[i]);
            checked[i] = (data.week & (1 << bits[i])) != 0;
        }
        new AlertDialog.Builder(context)
                .setMultiChoiceItems(labels, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int week = 0;
                        for (int i = 0; i < 7; i++) {
                            if (checked[i]) {
                                week |= 1 << bits[i];
                            }
                        }
                        if (week != 0) {
                            data.week = week;
                            updateSub.onNext(data);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void clickAdd() {
        QuerySilenceResult.Data data = new QuerySilenceResult.Data();
        data.begintime = "08:00";
        data.endtime = "12:00";
        data.week = 0x3E;
        data.isopen = 1;
        addSub.onNext(data);
    }

    @Override
    public Observable<QuerySilenceResult.Data> onUpdate() {
        return updateSub;
    }

    @Override
    public Observable<UpdateUserSetTerminalParams> updateSilenceStateSub() {
        return silenceStateSub;
    }

    @Override
    public void setData(List<QuerySilenceResult.Data> datas, boolean isBlock) {
        adapter.setData(datas);
        setAddButtonEnable(true);
        if (isBlock && adapter.getItemCount() > 0) {
            silent_list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void updateSilenceSuccess() {
        ToastUtils.showToast(context, R.string.silent_saved);
    }

    @Override
    public Observable<QuerySilenceResult.Data> onAdd() {
        return addSub;
    }

    @Override
    public void setAddButtonEnable(boolean isEnable) {
        silent_add_btn.setEnabled(isEnable);
    }

    @Override
    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

    @Override
    public void updateSuccess() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetworkError(int errorCode) {
        ToastUtils.showToast(context, errorCode == SilentActivity.OPERATION_LIST
                ? R.string.hollywood_get_data_fail : R.string.silent_save_fail);
    }

    @Override
    public void onServerError(int retCode, int errorCode) {
        onNetworkError(retCode);
    }
}
