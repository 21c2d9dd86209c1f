/*
 * Runs a chain of checks before starting a video call to a watch terminal. startVideo filters out
 * repeated taps. The chain then checks the network state, fetches the location, checks the
 * battery, may look up the reserved-power setting, runs the silence check and requests
 * camera/microphone permissions before calling CallManager.video. A network failure leads instead
 * to a dialog that offers a phone call. This happens either from the state check or from a
 * WATCH_VIDEO_NETWORK_ERROR event for this terminal. Every Rx subscription's Disposable is passed
 * to the host BaseActivity via add. onDestroy releases the video call and both silence helpers.
 */
package com.normezo.kwatchmanager.view.help;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.entities.TerminalDefault;
import com.normezo.kwatchmanager.logic.call.CallManager;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.QueryUserSetTerminalParams;
import com.normezo.kwatchmanager.network.response.LocationResult;
import com.normezo.kwatchmanager.network.response.QueryUserSetTerminalResult;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.helper.CheckSilenceHelper;
import com.normezo.kwatchmanager.utils.AnalyticsUtil;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppNetwork;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.PermissionsUtil;
import com.normezo.kwatchmanager.utils.SaveTerminal;
import com.normezo.kwatchmanager.utils.TerminalUtil;
import com.normezo.kwatchmanager.utils.ToastUtils;

import unnamed.BlankCheckUtil;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import com.alibaba.fastjson.JSON;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;
import unnamed.RxPermissions;
import unnamed.TextHelpers;
import com.normezo.kwatchmanager.utils.ThreadTransformer;

public class VideoHelper {
    /**
     * Host activity used for dialogs, toasts, strings and permission requests, and as the holder
     * of each subscription's Disposable.
     */
    private BaseActivity context;

    /**
     * Silence helper for the video path. It is created on first use and reused afterwards.
     */
    private CheckSilenceHelper checkSilence;
    /**
     * Separate silence helper for the phone-call path offered by the network-error dialog. It is
     * also created on first use.
     */
    private CheckSilenceHelper checkSilence2;
    /**
     * Kept so that showing the dialog again first dismisses the previous instance.
     * lowBatteryDialog works the same way.
     */
    private CustomDialog terminalStatusDialog;
    private CustomDialog lowBatteryDialog;
    private NetworkClient networkClient;
    private Terminal terminal;
    /**
     * Time in milliseconds of the last accepted startVideo tap. The initial 0 lets the first tap
     * through.
     */
    private long clickVideoTime = 0;

    public VideoHelper(BaseActivity context,Terminal terminal) {
        checkSilence = null;
        checkSilence2 = null;
        this.context = context;
        this.terminal = terminal;
        this.networkClient = MyApplication.getInstance().getNetworkClient();
    }


    /**
     * A location counts as low battery when batteryBar <= 1; for example, 1 is low and 2 is not. A
     * null location counts as not low and goes straight to the silence check. When the battery is
     * low, the terminal's reserved-power setting decides whether to stop with a warning. That
     * setting comes from the SaveTerminal cache, or else from a socket request whose result is
     * then cached.
     */
    private void checkBattery(LocationResult.Data location) {
        if(terminal == null){
            return;
        }
        boolean isLowBattery = false;
        if (terminal != null) {
            isLowBattery = !AppUtil.isNull(location) && location.batteryBar <=1 ;
            if (location != null) {
                TextHelpers.logBuilderInt(TextHelpers.newStringBuilder("data.batteryBar=").append(location.batteryBar).append("       data.battery="), location.battery);
            }
        }

        Logger.i("isLowBattery="+isLowBattery);
        if(isLowBattery){
            QueryUserSetTerminalResult.Data config = SaveTerminal.getInstance().getConfig(terminal.terminalid);
            Logger.i(TextHelpers.newStringBuilder("config=").append(config == null).toString());
            if(config != null){
                checkConfigBattery(config);
            }else{
                // Makes a blocking socket request for the terminal's user settings. Several
                // failures end in onError: a null result, a non-zero code, or an exception thrown
                // inside subscribe, such as a null result.result. onError calls
                // checkConfigBattery(null), so the call still goes on to the silence check.
                TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<QueryUserSetTerminalResult>() {
                    @Override
                    public void subscribe(ObservableEmitter<QueryUserSetTerminalResult> e) throws Exception {
                        AppDefault appDefault = new AppDefault();
                        String userid = appDefault.getUserid();
                        String userkey = appDefault.getUserkey();
                        QueryUserSetTerminalParams queryUserSetTerminalParams = new QueryUserSetTerminalParams(userid, userkey, terminal.terminalid);
                        QueryUserSetTerminalResult result = networkClient.socketBlockingRequest(QueryUserSetTerminalResult.class, queryUserSetTerminalParams);
                        if (result != null && result.code == 0) {
                            // Copies each settings section into a TerminalDefault for this
                            // terminal, using fixed values when a section is absent. The fallbacks
                            // are: OTA off, boot-up off at "07:00", shutdown off at "21:00", heart
                            // monitor ("0", "150") and sleep monitor "0". A missing silence
                            // section leaves the silence status untouched.
                            TerminalDefault terminalDefault = new TerminalDefault(terminal.terminalid);
                            QueryUserSetTerminalResult.Data data = result.result;
                            if (data.silence != null) {
                                terminalDefault.setSilenceStatus("1".equals(data.silence.silenceopen));
                            }
                            if (data.ota != null) {
                                terminalDefault.setOTAStatus("1".equals(data.ota.otaopen));
                            } else {
                                terminalDefault.setOTAStatus(false);
                            }
                            if (data.timeron != null) {
                                terminalDefault.setBootUpStatus("1".equals(data.timeron.timeronopen));
                                terminalDefault.setBootUpTime(data.timeron.timerontime);
                            } else {
                                terminalDefault.setBootUpStatus(false);
                                terminalDefault.setBootUpTime("07:00");
                            }
                            if (data.timeroff != null) {
                                terminalDefault.setShutDownStatus("1".equals(data.timeroff.timeroffopen));
                                terminalDefault.setShutDownTime(data.timeroff.timerofftime);
                            } else {
                                terminalDefault.setShutDownStatus(false);
                                terminalDefault.setShutDownTime("21:00");
                            }
                            if (data.heartmonitor != null) {
                                terminalDefault.setHeartSet(JSON.toJSONString(data.heartmonitor));
                            } else {
                                terminalDefault.setHeartSet(JSON.toJSONString(new QueryUserSetTerminalResult.HeartMonitor("0", "150")));
                            }
                            if (data.sleepmonitor != null) {
                                terminalDefault.setSleepSet(JSON.toJSONString(data.sleepmonitor));
                            } else {
                                terminalDefault.setSleepSet(JSON.toJSONString(new QueryUserSetTerminalResult.SleepMonitor("0")));
                            }
                            ObservableEmitter<QueryUserSetTerminalResult> emitter = (ObservableEmitter<QueryUserSetTerminalResult>) e;
                            // Emits only while a subscriber is still attached. Once disposed, the
                            // result is dropped without calling onNext.
                            if (!emitter.isDisposed()) {
                                emitter.onNext(result);
                                emitter.onComplete();
                            }

                        } else {
                            Exception throwable = new Exception(context.getString(R.string.hollywood_get_data_fail));
                            ((ObservableEmitter<QueryUserSetTerminalResult>) e).onError(throwable);
                        }
                    }
                })).subscribe(new Observer<QueryUserSetTerminalResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        context.add(d);
                    }

                    @Override
                    public void onNext(@NonNull QueryUserSetTerminalResult result) {
                        // Caches the settings, so the next low-battery check reads them from
                        // SaveTerminal and skips the request.
                        SaveTerminal.getInstance().saveConfig(terminal.terminalid, result.result);
                        checkConfigBattery(result.result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        checkConfigBattery(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }else{
            checkSilence();
        }
    }

    /**
     * Only a reservedpoweropen value equal to "1" blocks the call with the low-battery dialog. Any
     * other value, a null config, or a missing reservedpower section (the exception is caught and
     * logged) continues to the silence check.
     */
    private void checkConfigBattery(QueryUserSetTerminalResult.Data config){
        boolean reservedpoweropen = false;
        try {
            if(config != null){
                reservedpoweropen = "1".equals(config.reservedpower.reservedpoweropen);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        Logger.i("预留电量="+reservedpoweropen);
        if(reservedpoweropen){
            showLowBattery();
        }else{
            checkSilence();
        }
    }
    // 1: 可用, 0: 网络异常, 10: 已关机
    private void checkNetworkState(int netState) {
        // Values other than 1, 0 and 10 match no case, so the flow ends here without feedback.
        switch (netState) {
            case 1:
                getBatteryConfig();
                break;
            case 0:
                onWatchErrorNet();
                break;
            case 10:
                ToastUtils.showToast(context, R.string.terminal_shut_down2);
                break;
        }
    }

    private void checkSilence() {
        // The callback runs callVideo once the silence check lets the call through, provided the
        // terminal is still set.
        if (checkSilence == null) {
            checkSilence = new CheckSilenceHelper(context, terminal, new CheckSilenceHelper.OnCallBackFuncation() {
                @Override
                public void callback() {
                    if (terminal != null) {
                        callVideo();
                    }
                }
            });
        }
        checkSilence.checkSilence();
    }

    /**
     * Fetches the latest location via AppNetwork, saves it in SaveTerminal and passes it to
     * checkBattery. When the fetch returns null, nothing is emitted and the flow stops. On error,
     * the last saved location is used instead; if that is null, checkBattery treats the battery as
     * not low.
     */
    private void getBatteryConfig(){
        if (terminal == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<LocationResult.Data>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<LocationResult.Data> emitter2) throws Exception {
                LocationResult.Data data = AppNetwork.getLocation(terminal.terminalid);
                if (data != null) {
                    Logger.i("saveLocation              8");
                    SaveTerminal.getInstance().saveLocation(terminal.terminalid, data);
                    ObservableEmitter<LocationResult.Data> emitter = (ObservableEmitter<LocationResult.Data>) emitter2;
                    if (!emitter.isDisposed()) {
                        emitter.onNext(data);
                    }
                }
            }
        }).compose(new ThreadTransformer<LocationResult.Data>()).subscribe(new Observer<LocationResult.Data>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                context.add(d);
            }

            @Override
            public void onNext(@NonNull LocationResult.Data data) {
                checkBattery(data);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Logger.e(e);
                checkBattery(SaveTerminal.getInstance().getLocation(terminal.terminalid));
            }

            @Override
            public void onComplete() {

            }
        });
    }
    private void showLowBattery() {
        // Dismisses any earlier low-battery dialog, so that only one is on screen.
        if (lowBatteryDialog != null) {
            lowBatteryDialog.dismiss();
            lowBatteryDialog = null;
        }
        lowBatteryDialog = new CustomDialog.Builder(context)
                .setTitle(R.string.low_battery_dialog_title)
                .setText(R.string.low_battery_dialog_content)
                .setPositiveButton(R.string.understood, R.color.hollywood_main_color, null).build();
        lowBatteryDialog.show();
    }
    private void startCallVideo() {

        if (terminal == null) {
            return;
        }
        AnalyticsUtil.record("CHAT_VID_C");
        // Only the cached status 1 is used without asking. Any other cached value triggers a fresh
        // query. If that query fails, onError falls back to the same cached value.
        int terminalNetWorkStatus = TerminalUtil.getTerminalNetWorkStatus(terminal.terminalid);
        if(terminalNetWorkStatus!=1){
            AppNetwork.getTerminalNetworkState(terminal.terminalid).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {
                    context.add(d);
                }

                @Override
                public void onNext(Integer netState) {
                    checkNetworkState(netState);
                }

                @Override
                public void onError(Throwable e) {

                    checkNetworkState(terminalNetWorkStatus);
                }

                @Override
                public void onComplete() {

                }
            });
        }else{
            checkNetworkState(terminalNetWorkStatus);
        }

    }
    private void callVideo() {
        // When both permissions are already granted, the video call starts at once with type 1.
        // Otherwise both are requested together. A false result shows a toast and stops, and a
        // true result starts the same call.
        if (PermissionsUtil.checkCameraPermission(context, false)
                && PermissionsUtil.checkRecordAudioPermission(context, false)) {
            if (terminal != null) {
                CallManager.video(terminal, 1);
            }
        } else {
            RxPermissions rxPermissions = new RxPermissions(context);
            context.add(rxPermissions.request("android.permission.CAMERA", "android.permission.RECORD_AUDIO").subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (!granted) {
                        Logger.i("获取权限失败");
                        ToastUtils.showToast(context, R.string.request_error);
                        return;
                    }
                    if (terminal != null) {
                        CallManager.video(terminal, 1);
                    }
                }
            }));
        }
    }

    public void onDestroy() {
        // Disposes the video call first, then releases each silence helper that was created. A
        // helper exists only if its path ran at least once.
        CallManager.disposeVideo();
        if (checkSilence != null) {
            checkSilence.onDestory();
        }
        if (checkSilence2 != null) {
            checkSilence2.onDestory();
        }
    }

    public void onEventMainThread(MessageEvent msg) {
        // Only WATCH_VIDEO_NETWORK_ERROR is handled. The event is ignored when its terminal id is
        // empty, when this helper's terminal or its id is missing or empty, or when the two ids
        // differ.
        switch (msg.event) {
            case WATCH_VIDEO_NETWORK_ERROR:
                if (BlankCheckUtil.isEmpty(msg.terminalid)) {
                    return;
                }
                if (terminal != null) {
                    if (BlankCheckUtil.isEmpty(terminal.terminalid)) {
                        return;
                    }
                    if (msg.terminalid.equals(terminal.terminalid)) {
                        onWatchErrorNet();
                    }
                }
                break;
        }
    }

    public void onWatchErrorNet() {
        // Disposes any ongoing video call before reporting the failure. The dialog is then rebuilt
        // from a freshly inflated view each time.
        CallManager.disposeVideo();

        if (terminalStatusDialog != null) {
            terminalStatusDialog.dismiss();
            terminalStatusDialog = null;
        }
        View promptView = View.inflate(context, R.layout.terminal_status_dialog_layout, null);
        promptView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        terminalStatusDialog = new CustomDialog.Builder(context)
                .setTitle(R.string.terminal_network_title)
                .setCustomView(promptView)
                .setNegativeButton(R.string.get_it, R.color.hollywood_text_color1, null)
                .setPositiveButton(R.string.dial_phone, R.color.hollywood_main_color, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses the dialog and then runs the silence check before
                        // CallManager.callPhone. The helper is created on the first press and
                        // reused for later presses.
                        terminalStatusDialog.dismiss();
                        if (checkSilence2 == null) {
                            checkSilence2 = new CheckSilenceHelper(context, terminal, new CheckSilenceHelper.OnCallBackFuncation() {
                                @Override
                                public void callback() {
                                    if (terminal != null) {
                                        CallManager.callPhone(terminal);
                                    }
                                }
                            });
                        }
                        checkSilence2.checkSilence();
                    }
                }).build();
        terminalStatusDialog.show();
    }

    public void startVideo() {
        // Ignores taps that come 2000 ms or less after the last accepted one. Ignored taps do not
        // move the window. For example, with an accepted tap at 10000, a tap at 11500 is dropped
        // (gap 1500) and a tap at 12001 is accepted (gap 2001).
        if(System.currentTimeMillis()-clickVideoTime<=2000){
            return;
        }
        clickVideoTime = System.currentTimeMillis();
        startCallVideo();
    }
}
