/*
 * Checks whether a terminal is in an enabled silent period right now, and runs the caller's
 * callback only when it is not, when the check fails, or when the user chooses to go on anyway.
 * checkSilence makes up to two blocking socket queries inside an Observable: first the user's
 * settings for the terminal, then, if silence is switched on, its list of silent periods. The
 * single Boolean result reaches onNext, which either calls back at once or shows a confirm dialog.
 * Subscriptions are registered with BaseHelper so onDestory disposes them.
 */
package com.normezo.kwatchmanager.ui.helper;

import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.QuerySilenceParams;
import com.normezo.kwatchmanager.network.request.QueryUserSetTerminalParams;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;
import com.normezo.kwatchmanager.network.response.QueryUserSetTerminalResult;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.TimeUtil;

import io.reactivex.Observable;
import unnamed.BlankCheckUtil;
import io.reactivex.Observer;
import unnamed.TextHelpers;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CheckSilenceHelper extends BaseHelper {
    private NetworkClient networkClient;
    private Terminal mTerminal = null;
    private Disposable silenceDis = null;
    /**
     * May be null, in which case callbackList does nothing.
     */
    private OnCallBackFuncation mOnCallBackFuncation = null;
    private BaseActivity mActivity = null;
    private CustomDialog terminalSlienceStatusDialog;

    public CheckSilenceHelper(BaseActivity activity, Terminal terminal, OnCallBackFuncation mOnCallBackFuncation) {
        this.mTerminal = terminal;
        this.mOnCallBackFuncation = mOnCallBackFuncation;
        this.mActivity = activity;
        this.networkClient = MyApplication.getInstance().getNetworkClient();
    }

    private void callbackList() {
        if (mOnCallBackFuncation != null) {
            mOnCallBackFuncation.callback();
        }
    }

    /**
     * Replaces any earlier dialog with a new one. The keep-call button dismisses it and runs the
     * callback. The cancel-call button is given no listener, so it never runs the callback.
     */
    private void terminalSilenceState() {
        if (terminalSlienceStatusDialog != null) {
            terminalSlienceStatusDialog.dismiss();
            terminalSlienceStatusDialog = null;
        }
        terminalSlienceStatusDialog = new CustomDialog.Builder(mActivity)
                .setTitle(R.string.hollywood_silent_title)
                .setText(R.string.terminal_slience_text)
                .setNegativeButton(R.string.keep_call, R.color.hollywood_text_color1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        terminalSlienceStatusDialog.dismiss();
                        callbackList();
                    }
                })
                .setPositiveButton(R.string.cancle_call, R.color.hollywood_main_color, null)
                .build();
        terminalSlienceStatusDialog.show();
    }

    public void checkSilence() {
        // Without a terminal or a client it returns without calling back, so the caller's action
        // does not go ahead.
        if (mTerminal == null || networkClient == null) {
            return;
        }
        // A check still running is disposed first. Its emitter then reports isDisposed, so only
        // the newest check reaches the observer.
        if (silenceDis != null && !silenceDis.isDisposed()) {
            silenceDis.dispose();
        }
        TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                boolean isSilence = false;
                AppDefault appDefault = new AppDefault();
                String userid = appDefault.getUserid();
                String userkey = appDefault.getUserkey();
                QueryUserSetTerminalParams params = new QueryUserSetTerminalParams(userid, userkey,
                        mTerminal.terminalid);
                QueryUserSetTerminalResult queryUserSetTerminal = networkClient.socketBlockingRequest(
                        QueryUserSetTerminalResult.class, params);
                // A null reply or a non-zero code leaves isSilence false, so the caller proceeds.
                // The second query runs only when silenceopen is the string "1". A null result or
                // silence object throws here, and that error path also calls back.
                if (queryUserSetTerminal != null && queryUserSetTerminal.code == 0) {
                    if ("1".equals(queryUserSetTerminal.result.silence.silenceopen)) {
                        QuerySilenceParams querySilence = new QuerySilenceParams(userid, userkey, mTerminal.terminalid);
                        QuerySilenceResult querySilenceResult = networkClient.socketBlockingRequest(QuerySilenceResult.class, querySilence);
                        if (querySilenceResult != null && querySilenceResult.code == 0 && !BlankCheckUtil.isEmptyList(querySilenceResult.result)) {
                            // silent while an enabled period covers the current time
                            int timeNow = TimeUtil.hourToNumber(TimeUtil.getTimeStr6(System.currentTimeMillis()));
                            for (QuerySilenceResult.Data silence : querySilenceResult.result) {
                                // Only periods with isopen equal to 1 count, and the first one
                                // covering now ends the loop.
                                if (silence.isopen == 1) {
                                    int startTime = TimeUtil.hourToNumber(silence.begintime);
                                    int endTime = TimeUtil.hourToNumber(silence.endtime);
                                    if (startTime <= timeNow && timeNow <= endTime) {
                                        isSilence = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Exactly one value is emitted and onComplete is never called, so the observer
                // acts only through onNext or onError.
                if (!emitter.isDisposed()) {
                    emitter.onNext(isSilence);
                }
            }
        }))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed check is treated like "not silent", and the caller proceeds.
                        callbackList();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        silenceDis = d;
                        add(silenceDis);
                    }

                    @Override
                    public void onNext(Boolean isSilence) {
                        Logger.i("上课禁用状态:" + isSilence);
                        if (!isSilence) {
                            callbackList();
                        } else {
                            terminalSilenceState();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onDestory() {
        super.destory();
    }

    /**
     * Later checkSilence calls use the new terminal.
     */
    public void setTerminal(Terminal terminal) {
        this.mTerminal = terminal;
    }

    public interface OnCallBackFuncation {
        void callback();
    }
}
