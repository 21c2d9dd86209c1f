/*
 * Drives a terminal's OTA screen by routing model results into the view delegate. Once a layout is
 * set, afterViews wires the delegate's OTA trigger stream to model.ota and asks
 * model.getLastOtaState for the last recorded state. A state of "2" is shown directly, and any
 * other state or an error falls back to noticeOta, which runs a fresh check. The final outcome
 * arrives later as a CHECK_OTA_STATE EventBus event, matched against the current terminal id.
 * viewDelegate, model and terminal must be filled by the subclass before onCreate and afterViews
 * run.
 */
package com.normezo.kwatchmanager.ui.ota;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.GetLastOtaStateResult;
import com.normezo.kwatchmanager.network.response.NoticeOtaResult;
import com.normezo.kwatchmanager.utils.AnalyticsTime;
import com.normezo.kwatchmanager.utils.AnalyticsUtil;
import com.normezo.kwatchmanager.utils.Logger;

import unnamed.BlankCheckUtil;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import de.greenrobot.event.EventBus;
import io.reactivex.functions.Function;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import unnamed.TextHelpers;

public class OTAActivity extends BaseActivity {

    public OTAViewDelegate viewDelegate;

    public Terminal terminal;

    public OTAModel model;

    /**
     * Subscription of the current noticeOta check, kept so a new check can dispose the previous
     * one first.
     */
    private Disposable noticeOtaDis;
    /**
     * Page timer, started in onCreate and stopped in onDestroy.
     */
    private AnalyticsTime mAnalyticsTime = AnalyticsTime.newPageValue("MORE_VERSION");

    public void afterViews() {
        AnalyticsUtil.record("MORE_VERSION_V");
        // Each trigger emission starts model.ota for this terminal, and flatMap lets earlier
        // requests keep running beside new ones. An error resets the view with
        // upgradeOtaState(null), then retry resubscribes to the trigger so later taps still reach
        // the model.
        add(
                viewDelegate
                        .getOtaSub()
                        .flatMap(
                                new Function<Boolean, ObservableSource<NoticeOtaResult.Result>>() {
                                    @Override
                                    public ObservableSource<NoticeOtaResult.Result> apply(Boolean aBoolean)
                                            throws Exception {
                                        return model.ota(terminal.terminalid);
                                    }
                                })
                        .doOnError(
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        viewDelegate.upgradeOtaState(null);
                                    }
                                })
                        .retry()
                        .subscribe(
                                new Consumer<NoticeOtaResult.Result>() {
                                    @Override
                                    public void accept(NoticeOtaResult.Result result) throws Exception {
                                        TextHelpers.logBuilderInt(TextHelpers.newBuilder("ota="), result.state);
                                        viewDelegate.upgradeOtaState(result);
                                    }
                                }));
        // The last-state lookup needs a terminal id, so without a terminal only the trigger wiring
        // above is set up.
        if (terminal == null) {
            return;
        }
        model.getLastOtaState(terminal.terminalid).subscribe(
                new Observer<GetLastOtaStateResult.Result>() {
                    @Override
                    public void onError(Throwable e) {
                        noticeOta();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered through add so this lookup is held with the activity's other
                        // subscriptions.
                        add(d);
                    }

                    @Override
                    public void onNext(GetLastOtaStateResult.Result value) {
                        // A last state of "2" skips the fresh check: newver and verinfo are copied
                        // into a NoticeOtaResult.Result with state 2, so checkOtaState can render
                        // it like a noticeOta reply. Any other value, for example "1", calls
                        // noticeOta instead.
                        if ("2".equals(value.state)) {
                            NoticeOtaResult.Result oData = new NoticeOtaResult.Result();
                            oData.newotaver = value.newver;
                            oData.otaupinfo = value.verinfo;
                            oData.state = 2;
                            viewDelegate.checkOtaState(oData);
                        } else {
                            noticeOta();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }
        );
    }

    @Override
    public void AnalyticsRecord() {
    }

    @Override
    public ViewDelegate getViewDelegate() {
        return viewDelegate;
    }

    @Override
    public Model getModel() {
        return model;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the delegate already holds terminal and model when the
        // base class starts; the subclass sets both fields before calling this.
        if (viewDelegate != null) {
            viewDelegate.setData(terminal, model);
        }
        super.onCreate(savedInstanceState);
        // Needed for onEventMainThread to receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mAnalyticsTime.start();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mAnalyticsTime.stop();
    }

    //检测是否有最新固件版本
    private void noticeOta() {
        if (terminal == null) {
            return;
        }
        // Disposing an unfinished earlier check leaves only one noticeOta subscription updating
        // the view.
        if (noticeOtaDis != null && !noticeOtaDis.isDisposed()) {
            noticeOtaDis.dispose();
        }
        model.noticeOta(terminal.terminalid).subscribe(
                new Observer<NoticeOtaResult.Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is stored for the next call, registered with the
                        // activity, and the view is told a check started before any result
                        // arrives.
                        noticeOtaDis = d;
                        addDisposable(noticeOtaDis);
                        viewDelegate.checkOTAStart();
                    }

                    @Override
                    public void onNext(NoticeOtaResult.Result result) {
                        // State 4 is only logged here; every state, 4 included, is still passed on
                        // to checkOtaState.
                        if (result != null && result.state == 4) {
                            Logger.i("固件检测OTA升级失败");
                        }
                        TextHelpers.logBuilderInt(TextHelpers.newBuilder("noticeOta="), result.state);
                        viewDelegate.checkOtaState(result);
                    }

                    //检查最新版本错误回调
                    @Override
                    public void onError(Throwable e) {
                        // Same reset as a failed ota call in afterViews.
                        viewDelegate.upgradeOtaState(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Called by EventBus on the main thread. A CHECK_OTA_STATE event with a blank terminal id, or
     * one for another terminal, is ignored. For this terminal, msg.string "1" calls otaSuccess and
     * any other value calls otaError.
     */
    public void onEventMainThread(MessageEvent msg) {
        switch (msg.event) {
            case CHECK_OTA_STATE:
                String terminalid = msg.terminalid;
                if (BlankCheckUtil.isEmpty(terminalid)) {
                    break;
                }
                if (terminalid.equals(terminal.terminalid)) {
                    if ("1".equals(msg.string)) {
                        viewDelegate.otaSuccess();
                    } else {
                        viewDelegate.otaError();
                    }
                }
                break;
            default:
                break;
        }
    }
}
